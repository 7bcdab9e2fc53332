// Stand-in for the maker's UI library error handling kinds (not available here).
package com.baijiayun.liveuibase.error;

public enum ErrorType {
    ERROR_HANDLE_RECONNECT, ERROR_HANDLE_REENTER, ERROR_HANDLE_CONFLICT, ERROR_HANDLE_FINISH
}
