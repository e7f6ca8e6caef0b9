/*
 * Holds a banner message with an optional link that may be null.
 */
package com.teldano.android.data

class BannerInfo(val message: String, val link: String?) {

}
