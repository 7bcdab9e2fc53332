/*
 * Helpers that read live room state: a show-type check and a count of the speaking users.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

fun isPPTMode(routerViewModel: RouterViewModel): Boolean {
    return routerViewModel.liveRoom.liveShowVM.liveShowType == 2
}

@Suppress("UNCHECKED_CAST")
fun getMediaUserCount(liveRoom: LiveRoom): Int {
    // Counts each active user with audio or video on, and also the presenter even when both are
    // off.
    return (liveRoom.speakQueueVM.activeUserList as List<IMediaModel>).count {
        it.isAudioOn || it.isVideoOn || liveRoom.speakQueueVM.isPresenterUser(it.user)
    }
}
