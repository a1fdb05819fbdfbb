/*
 * Rebuilds an AuthResponseParcel from the layout its writeToParcel produces. It reads field
 * headers up to the object's end position, stores each known id in a local and skips unknown ones.
 * It then hands the collected values to the constructor, which applies its own null and empty
 * checks again.
 */
package auth.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AuthResponseParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList userInfos = null;
        AuthSession session = null;
        String tokenType = null;
        com.google.firebase.auth.v0_2 tokenResponse = null;
        DefaultUser user = null;
        // Loops until the read position reaches the end from the header. Absent fields stay null,
        // and the constructor rejects a null list, session or type.
        do
        {
            if (parcel.dataPosition() >= end)
            {
                break;
            }
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
             default:
                // Unknown ids are skipped, so parcels carrying extra fields can still be read.
                SafeParcelReader.skipUnknownField(parcel, header);
                break;

            case 1:
                userInfos = SafeParcelReader.createTypedList(parcel, header, com.google.firebase.auth.d0_2.CREATOR);
                break;

            case 2:
                session = (AuthSession)SafeParcelReader.createParcelable(parcel, header, AuthSession.CREATOR);
                break;

            case 3:
                tokenType = SafeParcelReader.createString(parcel, header);
                break;

            case 4:
                tokenResponse = (com.google.firebase.auth.v0_2)SafeParcelReader.createParcelable(parcel, header, com.google.firebase.auth.v0_2.CREATOR);
                break;

            case 5:
                user = SafeParcelReader.createParcelable(parcel, header, DefaultUser.CREATOR);
                break;
            }
        } while (true);

        // Throws if the last read went past the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthResponseParcel(userInfos, session, tokenType, tokenResponse, user);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new AuthResponseParcel[size];
    }
}
