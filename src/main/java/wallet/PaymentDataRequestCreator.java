/*
 * Decodes a PaymentDataRequest from a SafeParcel-encoded Parcel, the largest of these creators.
 * Ten field ids fill flags, nested parcelables, an integer list and a string, and unknown ids are
 * skipped. Nested objects are decoded with their own CREATORs, so CardRequirements and
 * ShippingAddressRequirements go through the creators for those types. After the end check, all
 * ten values go to the constructor in id order.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.ShippingAddressRequirements;
import com.google.android.gms.wallet.TransactionInfo;

import java.util.ArrayList;

public final class PaymentDataRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent flags stay false, absent objects, list and string stay null, and a repeated id
        // keeps its last value.
        boolean flagField1 = false;
        boolean flagField2 = false;
        CardRequirements cardRequirements = null;
        boolean flagField4 = false;
        ShippingAddressRequirements shippingAddressRequirements = null;
        ArrayList<Integer> integerList = null;
        PaymentMethodTokenizationParameters tokenizationParameters = null;
        TransactionInfo transactionInfo = null;
        // Field 9 alone defaults to true, so a parcel without it still produces true there.
        boolean flagField9 = true;
        String stringField10 = null;
        while (parcel.dataPosition() < end)
        {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header)
            {
                case 1:
                {
                    flagField1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 2:
                {
                    flagField2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3:
                {
                    // Decodes the nested object from the bytes this field covers, using the type's
                    // CREATOR; a null field stays null.
                    cardRequirements = SafeParcelReader.createParcelable(parcel, header, CardRequirements.CREATOR);
                    break;
                }
                case 4:
                {
                    flagField4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 5:
                {
                    shippingAddressRequirements = SafeParcelReader.createParcelable(parcel, header, ShippingAddressRequirements.CREATOR);
                    break;
                }
                case 6:
                {
                    // Null rather than empty when field 6 is absent.
                    integerList = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                }
                case 7:
                {
                    tokenizationParameters = SafeParcelReader.createParcelable(parcel, header, PaymentMethodTokenizationParameters.CREATOR);
                    break;
                }
                case 8:
                {
                    transactionInfo = SafeParcelReader.createParcelable(parcel, header, TransactionInfo.CREATOR);
                    break;
                }
                case 9:
                {
                    flagField9 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 10:
                {
                    stringField10 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default:
                {
                    // Skipping by encoded size lets parcels with newer ids still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Throws if the loop overshot or stopped short of end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order matches ids 1 through 10.
        return new PaymentDataRequest(flagField1, flagField2, cardRequirements, flagField4, shippingAddressRequirements, integerList, tokenizationParameters, transactionInfo, flagField9, stringField10);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new PaymentDataRequest[n];
    }
}
