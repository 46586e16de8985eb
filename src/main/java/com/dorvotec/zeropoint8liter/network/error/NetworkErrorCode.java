package com.dorvotec.zeropoint8liter.network.error;

import com.dorvotec.zeropoint8liter.R;

/**
 * Client-side failures of a request. Each message holds one %s, filled with the constant's name,
 * which also becomes the result's error code.
 */
public enum NetworkErrorCode {
    IO_NOT_ACTIVE_NETWORK(R.string.network_error_not_active_network),
    IO_NETWORK_DISCONNECTED(R.string.network_error_network_disconnected),
    SOCKET_TIME_OUT(R.string.network_error_socket_time_out),
    UNKNOWN_HOST(R.string.network_error_unknown_host),
    IO(R.string.network_error_io),
    ILLEGAL_ARGUMENT(R.string.network_error_illegal_argument),
    EXCEPTION(R.string.network_error_exception),
    MAKE_REQUEST_DATA_THROWABLE(R.string.network_error_make_request_data),
    REQUEST_THROWABLE(R.string.network_error_request);

    private int messageResId;

    NetworkErrorCode(int messageResId) {
        this.messageResId = messageResId;
    }

    public int getMessageResId() {
        return messageResId;
    }
}
