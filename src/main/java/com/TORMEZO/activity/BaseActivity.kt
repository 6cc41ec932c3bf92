/*
 * Shared base for activities: helpers that put framework fragments into a container view, plus a
 * touch hook that dismisses the soft keyboard. The helpers differ only in add versus replace and
 * in whether the transaction goes on the back stack. All of them commit with state loss allowed,
 * so a call after state is saved does not throw, though the change can be lost on restore.
 */
package com.TORMEZO.activity

import android.app.Fragment
import android.app.FragmentManager
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Adds on top of whatever is already in frameId, so earlier fragments stay; Back pops the
     * unnamed entry and removes only the added one.
     */
    fun addFragmentToActivity(manager: FragmentManager, fragment: Fragment, frameId: Int) {
        manager.beginTransaction().add(frameId, fragment).addToBackStack(null).commitAllowingStateLoss()
    }

    fun replaceAddFragmentToActivity(manager: FragmentManager, fragment: Fragment, frameId: Int) {
        // Names the back stack entry with fragment.toString(), so the entry can later be popped by
        // that name.
        manager.beginTransaction().replace(frameId, fragment).addToBackStack(fragment.toString()).commitAllowingStateLoss()
    }

    fun replaceFragmentToActivity(manager: FragmentManager, fragment: Fragment, frameId: Int) {
        manager.beginTransaction().replace(frameId, fragment).addToBackStack(null).commitAllowingStateLoss()
    }

    /**
     * No back stack entry is made, so Back will not bring the replaced fragment back.
     */
    fun replaceNotAddFragmentToActivity(manager: FragmentManager, fragment: Fragment, frameId: Int) {
        manager.beginTransaction().replace(frameId, fragment).commitAllowingStateLoss()
    }

    fun replaceExitFragmentToActivity(manager: FragmentManager, fragment: Fragment, frameId: Int) {
        manager.beginTransaction().replace(frameId, fragment).commitAllowingStateLoss()
    }

    // Hides the soft keyboard when a touch lands outside the focused EditText.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val currentFocusedView = currentFocus
        // Focus is read before dispatch, so the check runs only when an EditText held focus as the
        // touch began.
        val retVal = super.dispatchTouchEvent(event)
        if (currentFocusedView is EditText) {
            // Handling the touch may have left no view focused, and then there is nothing to measure.
            val focusedView = currentFocus ?: return retVal
            val viewLocation = IntArray(2)
            focusedView.getLocationOnScreen(viewLocation)
            // Turns screen coordinates into the parent's space: with left=100 and on-screen x=150,
            // rawX=120 gives x=70, which is below left, so the tap counts as outside.
            val x = event.rawX + focusedView.left - viewLocation[0]
            val y = event.rawY + focusedView.top - viewLocation[1]
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (x < focusedView.left || x >= focusedView.right || y < focusedView.top || y > focusedView.bottom) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window.currentFocus!!.windowToken, 0)
                }
            }
        }
        return retVal
    }

    override fun onResume() {
        super.onResume()
    }
}
