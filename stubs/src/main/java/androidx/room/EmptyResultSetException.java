// Stand-in for androidx.room.EmptyResultSetException of room-rxjava2 (not served at the Room version the build uses).
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
