package unnamed;

import android.support.annotation.NonNull;

import com.truecaller.android.sdk.clients.OtpCallback;

/**
 * One OTP step of the sign-in SDK. The subclass sends its request through the verification
 * client, passing itself, and turns the answer into a call on {@link #callback} tagged with
 * {@link #requestCode}.
 *
 * @param <T> the answer type
 */
public abstract class BaseOtpRequest<T> {

    @NonNull
    protected final OtpCallback callback;

    /**
     * Whether the number is verified without a call, by OTP alone.
     */
    protected final boolean isOtpCallLess;

    protected final int requestCode;

    protected BaseOtpRequest(@NonNull OtpCallback callback, boolean isOtpCallLess, int requestCode) {
        this.callback = callback;
        this.isOtpCallLess = isOtpCallLess;
        this.requestCode = requestCode;
    }

    protected abstract void sendRequest();

    protected abstract void handleResponse(@NonNull T result);
}
