/*
 * Adapts the room's chat view model for a chat list. Messages and the count are read live from
 * liveRoom.chatVM. After subscribe() runs, room data-change and new-message streams become
 * LiveData events on the main thread. Each arriving message also updates sender state, and can end
 * a command lottery.
 */
package com.baijiayun.liveshow.ui.chat

import androidx.lifecycle.MutableLiveData

import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveuibase.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

class ChatViewModel(val routerViewModel: LiveShowRouterViewModel) : BaseViewModel() {
    enum class MsgType {
        None, Me, Other
    }

    //通知列表条目插入
    val notifyItemInsert = MutableLiveData<Int>()

    //通知数据改变
    val notifyDataSetChange = MutableLiveData<Unit>()

    val notifyLotteryEnd = MutableLiveData<Unit>()

    /**
     * Lazy, so routerViewModel.liveRoom is read on first use rather than at construction.
     */
    private val liveRoom by lazy {
        routerViewModel.liveRoom
    }

    val expressions = HashMap<String, String>()


    var receiveMsgType = MsgType.None

    /**
     * Counts only messages from other users and is never reset here.
     */
    var receivedNewMsgNum = 0
    var isLotterying = false

    /**
     * 列表条目数量
     */
    val count: Int
        get() = liveRoom.chatVM.messageCount

    override fun subscribe() {
        liveRoom.chatVM.getExpressions().forEach {
            // Each expression is stored under three bracketed keys that share one url, e.g. name
            // smile gives "[smile]"; a later expression with the same key overwrites an earlier
            // one.
            expressions["[${it.name}]"] = it.url
            expressions["[${it.key}]"] = it.url
            expressions["[${it.nameEn}]"] = it.url
        }

        // Buffers up to 1000 pending change signals; RxJava fails the stream if that limit
        // overflows.
        compositeDisposable.add(
                liveRoom.chatVM.observableOfNotifyDataChange
                        .onBackpressureBuffer(1000)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            notifyDataSetChange.value = Unit
                        }
        )
        compositeDisposable.add(
                liveRoom.chatVM.observableOfReceiveMessage
                        .onBackpressureBuffer()
                        .doOnNext {
                            if (it.from.userId != liveRoom.currentUser.userId) {
                                receiveMsgType = MsgType.Other
                                receivedNewMsgNum ++
                            } else {
                                receiveMsgType = MsgType.Me
                                if (isLotterying) {
                                    val commandLotteryModel = routerViewModel.actionCommandLotteryStart.value
                                    // Matching is by exact content equality, so the lottery ends
                                    // only when the current user sends the command text verbatim.
                                    if (it.content == commandLotteryModel?.command) {
                                        isLotterying = false
                                        notifyLotteryEnd.value = Unit
                                        liveRoom.toolBoxVM.requestCommandLottery(liveRoom.currentUser.number)
                                    }
                                }
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Assumes the new message was appended, so with count 5 the inserted
                            // position is 4.
                            notifyItemInsert.value = count - 1
                        }
        )
    }

    fun getExpressions(): MutableList<LPExpressionModel> {
        val arrayList = ArrayList<LPExpressionModel>()
        // A null list yields an empty result, and null entries are dropped.
        liveRoom.chatVM.expressions?.forEach {
            if (it != null) {
                arrayList.add(it)
            }
        }
        return arrayList
    }

    /**
     * 根据position获取聊天信息 IMessageModel
     */
    fun getMessage(position: Int): IMessageModel {
        return liveRoom.chatVM.getMessage(position)
    }

}
