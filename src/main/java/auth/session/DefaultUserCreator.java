/*
 * Rebuilds a DefaultUser from the layout written by DefaultUser.writeToParcel. Each header's field
 * id selects the local that receives its value, and unknown ids are skipped. The collected values
 * go unchecked into the package constructor.
 */
package auth.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzwq;

import java.util.ArrayList;

public final class DefaultUserCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // This is the end offset of this object's data; the loop reads headers until the position
        // reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzwq response = null;
        ProviderUserInfo primaryProvider = null;
        String appName = null;
        String type = null;
        ArrayList providers = null;
        ArrayList providerIds = null;
        String version = null;
        Boolean singleProvider = null;
        MultiFactorData multiFactor = null;
        // anonymous defaults to false when field 10 is missing; every other local defaults to
        // null.
        boolean anonymous = false;
        com.google.firebase.auth.v0_2 tokenResponse = null;
        UserInfoList userInfoList = null;
        do
        {
            if (parcel.dataPosition() >= end)
            {
                break;
            }
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
            case 1:
                response = (zzwq)SafeParcelReader.createParcelable(parcel, header, zzwq.CREATOR);
                break;

            case 2:
                primaryProvider = (ProviderUserInfo)SafeParcelReader.createParcelable(parcel, header, ProviderUserInfo.CREATOR);
                break;

            case 3:
                appName = SafeParcelReader.createString(parcel, header);
                break;

            case 4:
                type = SafeParcelReader.createString(parcel, header);
                break;

            case 5:
                providers = SafeParcelReader.createTypedList(parcel, header, ProviderUserInfo.CREATOR);
                break;

            case 6:
                providerIds = SafeParcelReader.createStringList(parcel, header);
                break;

            case 7:
                version = SafeParcelReader.createString(parcel, header);
                break;

            case 8:
                // Read as a Boolean, so a missing field stays null and DefaultUser.O1 computes the
                // value on its first call.
                singleProvider = SafeParcelReader.readBooleanObject(parcel, header);
                break;

            case 9:
                multiFactor = (MultiFactorData)SafeParcelReader.createParcelable(parcel, header, MultiFactorData.CREATOR);
                break;

            case 10:
                anonymous = SafeParcelReader.readBoolean(parcel, header);
                break;

            case 11:
                tokenResponse = (com.google.firebase.auth.v0_2)SafeParcelReader.createParcelable(parcel, header, com.google.firebase.auth.v0_2.CREATOR);
                break;

            case 12:
                userInfoList = (UserInfoList)SafeParcelReader.createParcelable(parcel, header, UserInfoList.CREATOR);
                break;

            default:
                // Skipping unknown ids lets parcels with extra fields still load.
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
            }
        } while (true);

        // Throws when the last field read went past the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match the package constructor's parameter order.
        return new DefaultUser(response, primaryProvider, appName, type, providers, providerIds, version, singleProvider, multiFactor, anonymous, tokenResponse, userInfoList);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new DefaultUser[size];
    }
}
