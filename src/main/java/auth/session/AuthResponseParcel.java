/*
 * Carries an auth response as a SafeParcelable: user-info entries, a session, a token type, a
 * token response and a user. The constructor filters the list and checks the session and type.
 * writeToParcel emits field ids 1 to 5, and AuthResponseParcelCreator reads the same ids back into
 * this constructor.
 */
package auth.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SafeParcelable.Class

public final class AuthResponseParcel extends com.google.firebase.auth.w_2
{
    public static final Parcelable.Creator<AuthResponseParcel> CREATOR = new AuthResponseParcelCreator();

    @SafeParcelable.Field
    private final List<com.google.firebase.auth.d0_2> userInfos = new ArrayList<>();

    @SafeParcelable.Field
    private final AuthSession session;

    @SafeParcelable.Field
    private final String tokenType;

    @SafeParcelable.Field
    private final com.google.firebase.auth.v0_2 tokenResponse;

    @SafeParcelable.Field
    private final DefaultUser user;

    @SafeParcelable.Constructor
    public AuthResponseParcel(List<com.google.firebase.auth.d0_2> list, AuthSession authSession, String type, com.google.firebase.auth.v0_2 response, DefaultUser defaultUser)
    {
        // Only elements that are d0_2 instances are copied; others are dropped. A null list throws
        // NullPointerException here, before the session and type checks run.
        Iterator iterator = list.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            com.google.firebase.auth.v_2 info = (com.google.firebase.auth.v_2)iterator.next();
            if (info instanceof com.google.firebase.auth.d0_2)
            {
                userInfos.add((com.google.firebase.auth.d0_2)info);
            }
        } while (true);
        session = Preconditions.checkNotNull(authSession);
        // A null or empty token type throws, so a parcel that lacks field 3 cannot be rebuilt.
        tokenType = Preconditions.checkNotEmpty(type);
        tokenResponse = response;
        user = defaultUser;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // These field ids must match the cases in AuthResponseParcelCreator. The header is
        // finished last so its length covers all five fields.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, userInfos, false);
        SafeParcelWriter.writeParcelable(parcel, 2, session, flags, false);
        SafeParcelWriter.writeString(parcel, 3, tokenType, false);
        SafeParcelWriter.writeParcelable(parcel, 4, tokenResponse, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, user, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
