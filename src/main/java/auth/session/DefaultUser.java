/*
 * Holds a user record tied to one app and parcels it field by field. The public constructor stores
 * the app name and fixed type and version strings, then W1 splits the provider list into a primary
 * entry and the ids of the others. Most getters delegate to that primary entry. Account data
 * supplied through b2 feeds the tenant lookup, the token getters and the single-provider check in
 * O1. O1's cached result is also written to the parcel, and DefaultUserCreator reads all twelve
 * field ids back into the package constructor.
 */
package auth.session;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzwq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SafeParcelable.Class
public final class DefaultUser extends com.google.firebase.auth.o_2
{
    public static final Parcelable.Creator<DefaultUser> CREATOR = new DefaultUserCreator();

    /**
     * This is the provider whose s0 is "firebase", or the first provider when none matches. E, F1,
     * G1, J1, K1, N1 and s0 delegate to it.
     */
    @SafeParcelable.Field
    private ProviderUserInfo primaryProvider;

    @SafeParcelable.Field
    private final String appName;

    @SafeParcelable.Field
    private String type;

    @SafeParcelable.Field
    private List<ProviderUserInfo> providers;

    @SafeParcelable.Field
    private List<String> providerIds;

    /**
     * Null until b2 or the parcel constructor supplies it. Y1, Z1 and X1 hand it out or
     * dereference it directly, while M1 and O1 allow null.
     */
    @SafeParcelable.Field
    private zzwq accountInfo;

    @SafeParcelable.Field
    private String version;

    /**
     * Cache for O1, also restored from the parcel. setNotSingleProvider and V1 pin it to false.
     */
    @SafeParcelable.Field
    private Boolean singleProvider;

    @SafeParcelable.Field
    private MultiFactorData multiFactor;

    @SafeParcelable.Field
    private boolean anonymous;

    @SafeParcelable.Field
    private com.google.firebase.auth.v0_2 tokenResponse;

    /**
     * c2 replaces this, and getUserInfos returns an empty list while it is null.
     */
    @SafeParcelable.Field
    private UserInfoList userInfoList;

    public DefaultUser(com.google.firebase.c_2 app, List<? extends com.google.firebase.auth.h0_2> list)
    {
        // A null app fails fast. Only the app name is kept, and U1 looks the app up again by that
        // name.
        Preconditions.checkNotNull(app);
        appName = app.l();
        type = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        version = "2";
        // W1 runs last because it fills providers, providerIds and primaryProvider, which the
        // delegating getters rely on.
        W1(list);
    }

    @Override
    public final boolean E() {
        return primaryProvider.E();
    }

    @Override
    public final String F1() {
        return primaryProvider.E1();
    }

    @Override
    public final String G1() {
        return primaryProvider.F1();
    }

    @Override
    public final com.google.firebase.auth.u_2 I1() {
        // A new wrapper is made on each call.
        return new DefaultUserWrapper(this);
    }

    @Override
    public final String J1() {
        return primaryProvider.G1();
    }

    @Override
    public final Uri K1() {
        return primaryProvider.H1();
    }

    @Override
    public final List<? extends com.google.firebase.auth.h0_2> L1() {
        return providers;
    }

    @Override
    public final String M1() {
        Map map;
        // Returns null when there is no account data, when its H1 value is null, or when the
        // parsed map has no such entry.
        if (accountInfo != null && accountInfo.H1() != null) {
            // the tenant sits in the "firebase" entry of the parsed token
            map = (Map)com.google.firebase.auth.internal.a_2.a(accountInfo.H1()).a().get("firebase");
            return map != null ? (String)map.get("tenant") : null;
        } else {
            return null;
        }
    }

    @Override
    public final String N1() {
        return primaryProvider.I1();
    }

    @Override
    public final boolean O1() {
        String providerType;
        // recomputed on every call until it has been set to false
        if (singleProvider == null || singleProvider.booleanValue()) {
            if (accountInfo != null) {
                providerType = com.google.firebase.auth.internal.a_2.a(accountInfo.H1()).c();
            } else {
                // With no account data the type check passes, so only the provider count decides.
                providerType = "";
            }
            boolean isSingle;
            if (providers.size() <= 1 && (providerType == null || !providerType.equals("custom"))) {
                isSingle = true;
            } else {
                isSingle = false;
            }
            singleProvider = Boolean.valueOf(isSingle);
        }
        return singleProvider.booleanValue();
    }

    @Override
    public final com.google.firebase.c_2 U1() {
        return com.google.firebase.c_2.k(appName);
    }

    @Override
    public final com.google.firebase.auth.o_2 V1()
    {
        // Only pins the single-provider flag to false and returns the same instance.
        setNotSingleProvider();
        return this;
    }

    @Override
    public final com.google.firebase.auth.o_2 W1(List<? extends com.google.firebase.auth.h0_2> list)
    {
        // A null list throws. An empty list makes providers.get(0) below throw
        // IndexOutOfBoundsException.
        Preconditions.checkNotNull(list);
        // Both lists are rebuilt on each call. providerIds ends up with every id except
        // "firebase".
        providers = new ArrayList(list.size());
        providerIds = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++)
        {
            com.google.firebase.auth.h0_2 info = list.get(i);
            if (info.s0().equals("firebase"))
            {
                // With several "firebase" entries the last one becomes primary. Each entry is cast
                // to ProviderUserInfo.
                primaryProvider = (ProviderUserInfo)info;
            } else
            {
                providerIds.add(info.s0());
            }
            providers.add((ProviderUserInfo)info);
        }

        // Example: for [google.com, password] with no "firebase" entry, the google.com entry
        // becomes primary, and both ids go to providerIds.
        if (primaryProvider == null)
        {
            primaryProvider = (ProviderUserInfo)providers.get(0);
        }

        return this;
    }

    @Override
    public final String Y1() {
        return accountInfo.H1();
    }

    @Override
    public final String Z1() {
        return accountInfo.K1();
    }

    @Override
    public final List<String> a2() {
        return providerIds;
    }

    @Override
    public final void b2(zzwq response) {
        // Null is rejected, so the account-data getters have a value after this call.
        accountInfo = Preconditions.checkNotNull(response);
    }

    @Override
    public final void c2(List<com.google.firebase.auth.v_2> list) {
        // The list is cleared first, so a null or empty list removes any earlier one. Otherwise
        // only d0_2 elements are kept.
        userInfoList = null;
        if (list != null && !list.isEmpty()) {
            ArrayList userInfos = new ArrayList();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                com.google.firebase.auth.v_2 info = (com.google.firebase.auth.v_2)iterator.next();
                if (info instanceof com.google.firebase.auth.d0_2) {
                    userInfos.add((com.google.firebase.auth.d0_2)info);
                }
            }
            userInfoList = new UserInfoList(userInfos);
        }
    }

    public final com.google.firebase.auth.p_2 getMultiFactor() {
        return multiFactor;
    }

    public final com.google.firebase.auth.v0_2 getTokenResponse() {
        return tokenResponse;
    }

    @Override
    public final zzwq X1() {
        return accountInfo;
    }

    public final List<ProviderUserInfo> getProviders() {
        return providers;
    }

    public final boolean isAnonymous() {
        return anonymous;
    }

    public final List<com.google.firebase.auth.v_2> getUserInfos()
    {
        // Never returns null; with no wrapper it returns a new empty list.
        return userInfoList != null ? userInfoList.E1() : new ArrayList();
    }

    @Override
    public final String s0() {
        return primaryProvider.s0();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Ids 1 to 12 must match the cases in DefaultUserCreator.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, accountInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, primaryProvider, flags, false);
        SafeParcelWriter.writeString(parcel, 3, appName, false);
        SafeParcelWriter.writeString(parcel, 4, type, false);
        SafeParcelWriter.writeTypedList(parcel, 5, providers, false);
        SafeParcelWriter.writeStringList(parcel, 6, providerIds, false);
        SafeParcelWriter.writeString(parcel, 7, version, false);
        // Calls O1 instead of writing the cached field, so a null cache is computed (and stored)
        // before writing, and field 8 is never null.
        SafeParcelWriter.writeBooleanObject(parcel, 8, Boolean.valueOf(O1()), false);
        SafeParcelWriter.writeParcelable(parcel, 9, multiFactor, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 10, anonymous);
        SafeParcelWriter.writeParcelable(parcel, 11, tokenResponse, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 12, userInfoList, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Used by DefaultUserCreator. Each value is stored as read, without the public constructor's
     * checks, so reference fields missing from the parcel stay null.
     */
    @SafeParcelable.Constructor
    DefaultUser(zzwq response, ProviderUserInfo primaryProvider, String appName, String type, List<ProviderUserInfo> providers, List<String> providerIds, String version, Boolean singleProvider, MultiFactorData multiFactor, boolean anonymous, com.google.firebase.auth.v0_2 tokenResponse, UserInfoList userInfoList) {
        accountInfo = response;
        this.primaryProvider = primaryProvider;
        this.appName = appName;
        this.type = type;
        this.providers = providers;
        this.providerIds = providerIds;
        this.version = version;
        this.singleProvider = singleProvider;
        this.multiFactor = multiFactor;
        this.anonymous = anonymous;
        this.tokenResponse = tokenResponse;
        this.userInfoList = userInfoList;
    }

    public final DefaultUser setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * Once this is false, O1 returns false without recomputing.
     */
    public final DefaultUser setNotSingleProvider() {
        singleProvider = Boolean.FALSE;
        return this;
    }

    public final void setTokenResponse(com.google.firebase.auth.v0_2 response) {
        tokenResponse = response;
    }

    public final void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public final void setMultiFactor(MultiFactorData data) {
        multiFactor = data;
    }
}
