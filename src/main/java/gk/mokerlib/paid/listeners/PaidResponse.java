/*
 * Callback delivers either a response of type T or an exception.
 */
package gk.mokerlib.paid.listeners;

public interface PaidResponse {

    interface Callback<T> {
        void onSuccess(T response);

        void onError(Exception e);
    }
}
