/*
 * Stand-in for afinal's AjaxCallBack: the callbacks of one FinalHttp request, all called on the
 * main thread: onStart first, then onSuccess with the reply's body (a String) or onFailure.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    /**
     * This stub's FinalHttp never calls onLoading, unlike afinal, which can report progress
     * through it.
     */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /**
     * @param t       the exception, or an IOException naming a non-2xx status
     * @param errorNo the HTTP status, or 0 when no reply came
     * @param strMsg  the status line's message, or the exception's
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
