/*
 * On a long press, opens TestActivityPhone from the home fragment's activity and returns true, so
 * the press counts as handled.
 */
package com.sollevia.whatsat.ui.fragment.home

import android.content.Intent
import android.view.View
import com.sollevia.whatsat.ui.activity.test.TestActivityPhone

internal class HomeFragmentLongClickListener(private val fragment: HomeFragment): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        fragment.startActivity(Intent(fragment.activity, TestActivityPhone::class.java))
        return true
    }

}
