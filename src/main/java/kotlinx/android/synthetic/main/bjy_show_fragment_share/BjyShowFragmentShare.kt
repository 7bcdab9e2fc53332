/*
 * Extension properties that find two views in a fragment's layout by id on every read. view!!
 * throws if the fragment has no view yet.
 */
package kotlinx.android.synthetic.main.bjy_show_fragment_share

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.view.PageIndicator

val Fragment.recyclerView: RecyclerView
    get() = view!!.findViewById(R.id.recyclerView)

val Fragment.recyclerViewIndicator: PageIndicator
    get() = view!!.findViewById(R.id.recyclerViewIndicator)
