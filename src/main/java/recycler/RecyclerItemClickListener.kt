package recycler

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a single tap on a row of the RecyclerView it is added to, with the row's view and
 * adapter position. Other gestures (scrolls) pass through to the list. Added also as the list's
 * child-attach listener, it reports a click performed on a clickable row (accessibility, tests).
 */
class RecyclerItemClickListener(context: Context, private val listener: OnItemClickListener) :
    RecyclerView.OnItemTouchListener, RecyclerView.OnChildAttachStateChangeListener {

    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = true
        })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && gestureDetector.onTouchEvent(e)) {
            val position = rv.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position)
            }
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onChildViewAttachedToWindow(view: View) {
        // Rows the adapter made unclickable (dividers) stay without a listener.
        if (!view.isClickable) return
        view.setOnClickListener { row ->
            val position = (row.parent as RecyclerView).getChildAdapterPosition(row)
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(row, position)
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {}
}
