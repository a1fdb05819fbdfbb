package gk.mokerlib.paid.network;

/**
 * A listener that the app may hand to MockerPaidSdk.addBroadcastListener; the module only keeps
 * it.
 */
public interface BroadcastListener {
}
