package gk.gkcurrentaffairs.network;

/**
 * The endpoints of the translator, dictionary and other app servers that the app calls through
 * Retrofit.
 */
public interface ApiEndpointInterface {
}
