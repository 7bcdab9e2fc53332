// Stand-in for the maker's UI library error page model (not available here): what the error page shows and how it retries.
package com.baijiayun.liveuibase.error

import androidx.lifecycle.ViewModel

class ErrorFragmentModel : ViewModel() {
    var title = ""
    var content = ""
    var handlerWay = ErrorType.ERROR_HANDLE_REENTER
    var shouldShowTechContact = false

    fun showFinish() = handlerWay == ErrorType.ERROR_HANDLE_FINISH
}
