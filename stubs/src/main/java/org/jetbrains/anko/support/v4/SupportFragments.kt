// Stand-in for org.jetbrains.anko.support.v4 (anko-support-v4, here on AndroidX; not served by any registry here): only the members this app calls.
package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment
import org.jetbrains.anko.bundleOf

/** Sets this fragment's arguments to a Bundle of [params] and returns the fragment. */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}
