/*
 * Supplies the rows for a dialog list of elapsed-time choices: each row shows the name of the
 * ValueHolder at that position in the list passed to the constructor.
 */
package app.coverage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.veldato.mx.R

class ElapsedTimeAdapter(
    context: Context,
    val items: ArrayList<ValueHolder>
) : ArrayAdapter<ValueHolder>(
    context,
    R.layout.item_elapsed_time_dialog_list_layout,
    items
) {
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing parent with attachToRoot false applies the row's layout params without adding
        // the row to the list yet.
        val view = inflater.inflate(R.layout.item_elapsed_time_dialog_list_layout, parent, false)
        
        val textView = view.findViewById<TextView>(R.id.txtTimeItem)
        textView.text = items[position].name
        
        return view
    }
}
