package gk.gkcurrentaffairs.util;

/**
 * Callbacks of the database reads.
 */
public interface AppResponse {

    interface ListModifyListener {
        /**
         * This takes no arguments, so the listener must reach its own list and adapter.
         */
        void onNotifyDataSetChangedInMainThread();
    }
}
