/*
 * Extension properties that search any view for a share item's picture and channel label, looking
 * them up again on every read.
 */
package kotlinx.android.synthetic.main.bjy_show_item_share_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baijiayun.liveshow.ui.R

val View.ivPicture: ImageView
    get() = findViewById(R.id.ivPicture)

val View.tvShareChannel: TextView
    get() = findViewById(R.id.tvShareChannel)
