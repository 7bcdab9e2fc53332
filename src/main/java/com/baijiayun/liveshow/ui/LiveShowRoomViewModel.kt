/*
 * Turns live-room event streams into values on the router view model's fields, covering class
 * start and end, teacher presence, speak requests, kick-out, lotteries, red packets, like counts,
 * reward configs and online counts. subscribe wires every stream at once. Most streams move to the
 * main thread and are tied to this view model through AutoDispose, while the first two go into
 * compositeDisposable. Gift effects pass through a bounded queue: addToShowReward starts one only
 * when nothing is animating, and giftAnimationEnd must be called after each animation to release
 * the next.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRewardDataModel
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Apart from the gift queue it keeps no state of its own; every result is written into fields of
 * routerViewModel.
 */
class LiveShowRoomViewModel(val routerViewModel: LiveShowRouterViewModel) : BaseViewModel() {

    /**
     * Holds at most 10 gifts, including the one currently animating; a gift beyond that is dropped.
     */
    private val showGiftsBlockingQueue =
        ArrayBlockingQueue<LPLiveRewardConfigModel>(10, true)


    override fun subscribe() {
        // Only a teacher or assistant outside a group gets speak-apply results, and a refused
        // result is reported as the speaker slots being full.
        if (routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.isGroupTeacherOrAssistant)
            compositeDisposable.add(
                routerViewModel.liveRoom.speakQueueVM.observableOfSpeakApplyResResult.subscribe{
                    if (!it.isApplyAgreed) {
                        showToastMessage.value = R.string.live_speaker_is_full_tip
                    }
                }
            )
        // For anyone but the teacher, a server media deny resets the apply status to 0, stops
        // publishing and marks local video off, in that order.
        if (routerViewModel.liveRoom.currentUser.type != LPConstants.LPUserType.Teacher) {
            compositeDisposable.add(
                routerViewModel.liveRoom.speakQueueVM.observableOfMediaDeny.observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        LPLogger.d("media publish deny: " + it.mediaId)
                        showToastMessage.value = R.string.live_force_speak_closed_by_server
                        routerViewModel.speakApplyStatus.value = 0
                        routerViewModel.liveRoom.recorder.stopPublishing()
                        routerViewModel.notifyLocalVideoChanged.value = false
                    }
            )
        }
        routerViewModel.liveRoom.liveShowVM.observableOfLiveLikeCountChange.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.actionLiveLikeCount.value = it
            }
        routerViewModel.liveRoom.liveShowVM.observableOfSpecialEffectsDisplay.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                ::addToShowReward
            )

        routerViewModel.liveRoom.liveShowVM.observableOfProductVisible.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe{ routerViewModel.actionProductVisible.value = it }


        routerViewModel.liveRoom.onlineUserVM.observableOfKickOut.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.actionKickOut.value = it
            }

        routerViewModel.liveRoom.observableOfClassStart.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Class start and class end both write isClassStarted; only end also fires the
                // one-shot classEnd event.
                routerViewModel.isClassStarted.value = true
            }
        routerViewModel.liveRoom.observableOfClassEnd.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.isClassStarted.value = false
                routerViewModel.classEnd.value =Unit
            }
        // User-in events wrap the user, so the filter reads it.user, while user-out events carry
        // the user directly; teacherIn pairs presence with that user.
        routerViewModel.liveRoom.onlineUserVM.observableOfUserIn.filter { it.user.type == LPConstants.LPUserType.Teacher }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.teacherIn.value = true to it.user
            }

        routerViewModel.liveRoom.onlineUserVM.observableOfUserOut.filter { it.type == LPConstants.LPUserType.Teacher }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.teacherIn.value = false to it
            }
        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakApply.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // The count is null before the first apply, so the first apply sets it to 1
                // instead of adding to null.
                if (routerViewModel.speakApplyCount.value == null) {
                    routerViewModel.speakApplyCount.value = 1
                } else {
                    routerViewModel.speakApplyCount.value = routerViewModel.speakApplyCount.value!! + 1
                }
                routerViewModel.updateTeacherSpeakButton.value = Unit
            }
        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakApplyDeny.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // A deny lowers the count but never below zero: 2 becomes 1, and 0 stays 0. The
                // button update fires in both cases.
                val speakApplyCount = routerViewModel.speakApplyCount.value ?: 0
                if (speakApplyCount > 0){
                    routerViewModel.speakApplyCount.value =  routerViewModel.speakApplyCount.value!! - 1
                }
                routerViewModel.updateTeacherSpeakButton.value = Unit
            }
        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakInvite.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Invitations carry a target id, so only the addressed user reacts; invite 1 shows
                // the dialog and any other value hides it.
                if (routerViewModel.liveRoom.currentUser.userId == it.to) {
                    routerViewModel.showSpeakInviteDlg.value = it.invite == 1
                }
            }

        // observeOn comes before filter, so the role check runs on the main thread. Only students
        // receive lottery events, and the command-start stream below is filtered the same way.
        routerViewModel.liveRoom.toolBoxVM.observableOfLottery.observeOn(AndroidSchedulers.mainThread())
            .filter { routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe{ routerViewModel.action2Lottery.value = it }

        routerViewModel.liveRoom.toolBoxVM.observableOfCommandLotteryStart.observeOn(AndroidSchedulers.mainThread())
            .filter { routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe{ routerViewModel.actionCommandLotteryStart.value = it }

        routerViewModel.liveRoom.observableOfRedPacket.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe{ routerViewModel.showRedPacketFragment.value = true to it }

        routerViewModel.liveRoom.chatVM.observableOfReceiveMessage.observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Only reward messages whose data type is "reward-gift" reach receiveGiftMessage.
                it.messageType == LPConstants.MessageType.Reward && "reward-gift" == it.data.type
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe{  receiveGiftMessage(it) }

        // Asks once for the current like count; the like-count subscription above is already in
        // place.
        routerViewModel.liveRoom.liveShowVM.requestLiveLikeCount()
        // config
        routerViewModel.liveRoom.liveShowVM.observableOfRewardConfigUpdate.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Either part of the update may be absent, and each part present is applied on its
                // own. Only users who are not a teacher or assistant get the config-change notice.
                if (it.cashRewardModel != null) {
                    updateCashConfig(it.cashRewardModel)
                }
                if (it.giftRewardModel != null) {
                    updateGiftConfig(it.giftRewardModel)
                }

                if (!routerViewModel.liveRoom.isTeacherOrAssistant) {
                    routerViewModel.notifyRewardConfigChange.value = Unit
                }
            }

        // Seeds the count with the current total before any count or list updates arrive.
        routerViewModel.userCount.value = routerViewModel.liveRoom.onlineUserVM.allCount
        routerViewModel.liveRoom.onlineUserVM.observableOfOnLineUserCount.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.userCount.value =  it
            }
        // Bursts of list changes collapse to at most one per second. Each one re-reads allCount
        // instead of using the emitted list.
        routerViewModel.liveRoom.onlineUserVM.observableOfOnlineUser
            .throttleLast(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // 当前在线用户列表有更新，通知人数更新
                routerViewModel.userCount.value =  routerViewModel.liveRoom.onlineUserVM.allCount
            }
    }

    /**
     * The queue's head is the gift on screen. A queue holding only the new gift means nothing is
     * animating, so it starts at once. It is queued before it starts, so a slot that ends at once
     * finds it at the head. With 10 models queued, offer drops the new gift instead of blocking.
     */
    private fun  addToShowReward(lpGiftAnimCompatibleModel: LPLiveRewardConfigModel) {
        LPLogger.d("reward", "add to  blockingQueue " + lpGiftAnimCompatibleModel.imgUrl)
        showGiftsBlockingQueue.offer(lpGiftAnimCompatibleModel)
        // Example: A arrives on an empty queue, the size is 1, and A is shown. B then arrives
        // while A animates, the size is 2, and B waits for giftAnimationEnd. If the queue is full,
        // the size stays at 10 and nothing starts.
        if (showGiftsBlockingQueue.size == 1) {
            LPLogger.e("reward", "empty first launch")
            routerViewModel.actionLiveGiftSend.value = lpGiftAnimCompatibleModel
        }
    }




    /**
     * A closed cash reward empties the list but keeps the previous minSetupMoney. An open one
     * swaps in the config list object itself through a cast, not a copy.
     */
    private fun updateCashConfig(cashReward: LPRewardDataModel<String>) {
        if (!cashReward.isOpen) {
            routerViewModel.cashModels.clear()
        } else {
            routerViewModel.cashModels = cashReward.configs as ArrayList<String>
            routerViewModel.minSetupMoney = cashReward.minMoney
        }
        routerViewModel.notifyCashConfigChange.value  = Unit
    }

    /**
     * The list is rebuilt on every update and stays empty when gifts are closed. Only entries with
     * isShow are kept, so configs [a shown, b hidden] give [a].
     */
    private  fun updateGiftConfig(giftReward: LPRewardDataModel<LPLiveRewardConfigModel>) {
        routerViewModel.giftModels.clear()
        if (giftReward.isOpen) {
            for (rewardConfigModel in giftReward.configs) {
                if (rewardConfigModel.isShow) {
                    routerViewModel.giftModels.add(rewardConfigModel)
                }
            }
        }
        routerViewModel.notifyGiftConfigChange.value = Unit
    }
    private fun receiveGiftMessage(iMessageModel: IMessageModel) {
        // A message without data is ignored. Only isFloat == 1 produces a floating gift, built
        // from the gift image, true and the sender's name.
        val data = iMessageModel.data ?: return
        if (data.isFloat == 1 ) {
            routerViewModel.actionMessageGift.value = LPLiveRewardConfigModel(data.giftImg, true, iMessageModel.from.name)
        }


    }


     /**
      * poll removes the finished head, and peek reads the next gift without removing it, so that
      * gift stays as the new head until the next call. Example: [A, B] becomes [B], and B is
      * shown. On an empty queue poll returns null, and only the empty case is logged.
      */
     fun giftAnimationEnd() {
        // the head of the queue is the gift currently shown; it stays queued until its animation ends
        showGiftsBlockingQueue.poll()
        val next = showGiftsBlockingQueue.peek()
        if (next != null) {
            routerViewModel.actionLiveGiftSend.value = next
            LPLogger.d("reward", "giftAnimationEnd next " + next.imgUrl)
        } else {
            LPLogger.e("reward", "giftAnimationEnd next empty")
        }
    }
}
