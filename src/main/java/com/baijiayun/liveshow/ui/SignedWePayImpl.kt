/*
 * Gives BaseWePayImpl the app id taken from the given SignModel.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.wxapi.BaseWePayImpl
import com.baijiayun.liveshow.ui.wxapi.SignModel

class SignedWePayImpl(private val signModel: SignModel) : BaseWePayImpl() {

    override fun getAppId(): String {
        return signModel.appId
    }

}
