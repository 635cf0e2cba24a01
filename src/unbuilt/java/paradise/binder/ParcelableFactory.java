/*
 * Rebuilds Parcelable objects from tagged parcel fields, and kind chooses one of ten result types.
 * Each branch reads an end offset with ViewBinder.readHeader, then loops reading an int header
 * whose low 16 bits give a field id, decodes known ids with the matching ViewBinder reader and
 * sends unknown ids to skipField, and finally calls ensureAtEnd. Several types nest:
 * FlagOverrideList holds FlagOverride entries, which hold a FlagValue, and FlagSnapshot holds
 * FlagGroup arrays of FlagValues, each element read through its type's CREATOR.
 */
package paradise.binder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Fields missing from the parcel keep their Java defaults (0, false, null), and a repeated id
     * keeps its last value because each read overwrites the local. Any kind outside 0 to 8 falls
     * through to the IntPair branch.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                // readHeader gives the offset where this object's data stops, and the loop below
                // runs only while the parcel position is before it.
                int end = paradise.r9.ViewBinder.readHeader(parcel);
                long firstLong = 0;
                Bundle bundle = null;
                String text = null;
                long secondLong = 0;
                boolean flag = false;

                // Each pass first consumes one header int, then hands it to the reader chosen by
                // its id.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits as the field id, while the full
                    // header is still passed to each reader; a header whose low 16 bits are 7
                    // reads a Bundle here.
                    switch ((char) header) {
                        case 1:
                            firstLong = paradise.r9.ViewBinder.readLong(parcel, header);
                            break;
                        case 2:
                            secondLong = paradise.r9.ViewBinder.readLong(parcel, header);
                            break;
                        case 3:
                            flag = paradise.r9.ViewBinder.readBoolean(parcel, header);
                            break;
                        case 7:
                            bundle = paradise.r9.ViewBinder.readBundle(parcel, header);
                            break;
                        case 8:
                            text = paradise.r9.ViewBinder.readString(parcel, header);
                            break;
                        default:
                            // Ids 4 to 6 and any other unlisted id go to skipField instead of
                            // failing the read.
                            paradise.r9.ViewBinder.skipField(parcel, header);
                            break;
                    }
                }
                // Every branch calls ensureAtEnd with its own end offset after its loop and before
                // building the result.
                paradise.r9.ViewBinder.ensureAtEnd(parcel, end);
                // Arguments follow ascending id order: 1, 2, 3, 7, then 8.
                return new ServiceInfo(firstLong, secondLong, flag, bundle, text);
            }
            // Kind 1: id 1 is an int code, 2 a string, and 3 an Intent read with Intent.CREATOR;
            // the else-if chain sends any other id to skipField before reaching the Intent case.
            case 1: {
                int end = paradise.r9.ViewBinder.readHeader(parcel);
                int code = 0;
                String text = null;
                Intent intent = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = paradise.r9.ViewBinder.readInt(parcel, header);
                    } else if (field == 2) {
                        text = paradise.r9.ViewBinder.readString(parcel, header);
                    } else if (field != 3) {
                        paradise.r9.ViewBinder.skipField(parcel, header);
                    } else {
                        intent = (Intent) paradise.r9.ViewBinder.readParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                paradise.r9.ViewBinder.ensureAtEnd(parcel, end);
                // Missing ids leave code at 0 and text and intent null.
                return new IntentResult(code, text, intent);
            }
            // Kind 2: id 2 is an int type, 3 a FlagValue array and 4 a string array; id 1 is not
            // read, so it is skipped. The result is FlagGroup(type, values, names).
            case 2: {
                int end = paradise.r9.ViewBinder.readHeader(parcel);
                FlagValue[] values = null;
                String[] names = null;
                int type = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        type = paradise.r9.ViewBinder.readInt(parcel, header);
                    } else if (field != 3) {
                        if (field != 4) {
                            paradise.r9.ViewBinder.skipField(parcel, header);
                        } else {
                            names = paradise.r9.ViewBinder.readStringArray(parcel, header);
                        }
                    } else {
                        // Each array element is decoded with FlagValue.CREATOR and the whole array
                        // is cast to FlagValue[].
                        values = (FlagValue[]) paradise.r9.ViewBinder.readTypedArray(parcel, header, FlagValue.CREATOR);
                    }
                }
                paradise.r9.ViewBinder.ensureAtEnd(parcel, end);
                return new FlagGroup(type, values, names);
            }
            // Kind 3: ids 2 and 3 are strings, 4 a FlagGroup array, 5 a boolean, 6 a byte array
            // and 7 a long; the constructor arguments follow that same id order.
            case 3: {
                int end = paradise.r9.ViewBinder.readHeader(parcel);
                long longValue = 0;
                String secondText = null;
                String firstText = null;
                FlagGroup[] groups = null;
                byte[] bytes = null;
                boolean flag = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstText = paradise.r9.ViewBinder.readString(parcel, header);
                            break;
                        case 3:
                            secondText = paradise.r9.ViewBinder.readString(parcel, header);
                            break;
                        case 4:
                            groups = (FlagGroup[]) paradise.r9.ViewBinder.readTypedArray(parcel, header, FlagGroup.CREATOR);
                            break;
                        case 5:
                            flag = paradise.r9.ViewBinder.readBoolean(parcel, header);
                            break;
                        case 6:
                            bytes = paradise.r9.ViewBinder.readByteArray(parcel, header);
                            break;
                        case 7:
                            longValue = paradise.r9.ViewBinder.readLong(parcel, header);
                            break;
                        default:
                            paradise.r9.ViewBinder.skipField(parcel, header);
                            break;
                    }
                }
                paradise.r9.ViewBinder.ensureAtEnd(parcel, end);
                // groups stays null when id 4 is absent; no empty array is put in its place.
                return new FlagSnapshot(firstText, secondText, groups, flag, bytes, longValue);
            }
            // Kind 4 reads only id 2, as a byte array; a parcel without it yields ByteToken(null).
            case 4: {
                int end = paradise.r9.ViewBinder.readHeader(parcel);
                byte[] bytes = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        paradise.r9.ViewBinder.skipField(parcel, header);
                    } else {
                        bytes = paradise.r9.ViewBinder.readByteArray(parcel, header);
                    }
                }
                paradise.r9.ViewBinder.ensureAtEnd(parcel, end);
                return new ByteToken(bytes);
            }
            // Kind 5: id 2 is a string, 3 a byte array, 4 to 7, 9 and 11 arrays of byte arrays,
            // and 8 and 10 int arrays.
            case 5: {
                int end = paradise.r9.ViewBinder.readHeader(parcel);
                String text = null;
                byte[] bytes = null;
                byte[][] firstTokens = null;
                byte[][] secondTokens = null;
                byte[][] thirdTokens = null;
                byte[][] fourthTokens = null;
                int[] firstInts = null;
                byte[][] fifthTokens = null;
                int[] secondInts = null;
                byte[][] sixthTokens = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            text = paradise.r9.ViewBinder.readString(parcel, header);
                            break;
                        case 3:
                            bytes = paradise.r9.ViewBinder.readByteArray(parcel, header);
                            break;
                        case 4:
                            firstTokens = paradise.r9.ViewBinder.readByteArrayArray(parcel, header);
                            break;
                        case 5:
                            secondTokens = paradise.r9.ViewBinder.readByteArrayArray(parcel, header);
                            break;
                        case 6:
                            thirdTokens = paradise.r9.ViewBinder.readByteArrayArray(parcel, header);
                            break;
                        case 7:
                            fourthTokens = paradise.r9.ViewBinder.readByteArrayArray(parcel, header);
                            break;
                        case 8:
                            firstInts = paradise.r9.ViewBinder.readIntArray(parcel, header);
                            break;
                        case 9:
                            fifthTokens = paradise.r9.ViewBinder.readByteArrayArray(parcel, header);
                            break;
                        case 10:
                            secondInts = paradise.r9.ViewBinder.readIntArray(parcel, header);
                            break;
                        case 11:
                            sixthTokens = paradise.r9.ViewBinder.readByteArrayArray(parcel, header);
                            break;
                        default:
                            paradise.r9.ViewBinder.skipField(parcel, header);
                            break;
                    }
                }
                paradise.r9.ViewBinder.ensureAtEnd(parcel, end);
                // Arguments follow ids 2 through 11 in order, and each array local absent from the
                // parcel is passed as null.
                return new TokenSet(text, bytes, firstTokens, secondTokens, thirdTokens, fourthTokens, firstInts, fifthTokens, secondInts, sixthTokens);
            }
            // Kind 6 builds a FlagValue: id 2 is the name, 3 a long, 4 a boolean, 5 a double, 6 a
            // string, 7 bytes and 8 to 10 ints, passed to the constructor in that id order.
            case 6: {
                int end = paradise.r9.ViewBinder.readHeader(parcel);
                long longValue = 0;
                double doubleValue = 0.0d;
                String name = null;
                String stringValue = null;
                byte[] bytesValue = null;
                boolean boolValue = false;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            name = paradise.r9.ViewBinder.readString(parcel, header);
                            break;
                        case 3:
                            longValue = paradise.r9.ViewBinder.readLong(parcel, header);
                            break;
                        case 4:
                            boolValue = paradise.r9.ViewBinder.readBoolean(parcel, header);
                            break;
                        case 5:
                            // The double is read straight from the parcel after checkFieldSize is
                            // told to expect 8 bytes, a double's width.
                            paradise.r9.ViewBinder.checkFieldSize(parcel, header, 8);
                            doubleValue = parcel.readDouble();
                            break;
                        case 6:
                            stringValue = paradise.r9.ViewBinder.readString(parcel, header);
                            break;
                        case 7:
                            bytesValue = paradise.r9.ViewBinder.readByteArray(parcel, header);
                            break;
                        case 8:
                            firstInt = paradise.r9.ViewBinder.readInt(parcel, header);
                            break;
                        case 9:
                            secondInt = paradise.r9.ViewBinder.readInt(parcel, header);
                            break;
                        case 10:
                            thirdInt = paradise.r9.ViewBinder.readInt(parcel, header);
                            break;
                        default:
                            paradise.r9.ViewBinder.skipField(parcel, header);
                            break;
                    }
                }
                paradise.r9.ViewBinder.ensureAtEnd(parcel, end);
                return new FlagValue(name, longValue, boolValue, doubleValue, stringValue, bytesValue, firstInt, secondInt, thirdInt);
            }
            // Kind 7: ids 2 and 3 are strings, 4 a nested FlagValue read with FlagValue.CREATOR,
            // and 5 a boolean; any other id is skipped.
            case 7: {
                int end = paradise.r9.ViewBinder.readHeader(parcel);
                FlagValue value = null;
                boolean flag = false;
                String firstText = null;
                String secondText = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        firstText = paradise.r9.ViewBinder.readString(parcel, header);
                    } else if (field == 3) {
                        secondText = paradise.r9.ViewBinder.readString(parcel, header);
                    } else if (field == 4) {
                        value = (FlagValue) paradise.r9.ViewBinder.readParcelable(parcel, header, FlagValue.CREATOR);
                    } else if (field != 5) {
                        paradise.r9.ViewBinder.skipField(parcel, header);
                    } else {
                        flag = paradise.r9.ViewBinder.readBoolean(parcel, header);
                    }
                }
                paradise.r9.ViewBinder.ensureAtEnd(parcel, end);
                // Arguments are the two strings, then the value, then the flag, matching ids 2 to
                // 5.
                return new FlagOverride(firstText, secondText, value, flag);
            }
            // Kind 8 reads id 2 as a typed list of FlagOverride entries; list stays null when that
            // id is absent.
            case 8: {
                int end = paradise.r9.ViewBinder.readHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        paradise.r9.ViewBinder.skipField(parcel, header);
                    } else {
                        list = paradise.r9.ViewBinder.readTypedList(parcel, header, FlagOverride.CREATOR);
                    }
                }
                paradise.r9.ViewBinder.ensureAtEnd(parcel, end);
                return new FlagOverrideList(list);
            }
            // Any kind outside 0 to 8 decodes an IntPair from int ids 1 and 2.
            default: {
                int end = paradise.r9.ViewBinder.readHeader(parcel);
                int first = 0;
                int second = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = paradise.r9.ViewBinder.readInt(parcel, header);
                    } else if (field != 2) {
                        paradise.r9.ViewBinder.skipField(parcel, header);
                    } else {
                        second = paradise.r9.ViewBinder.readInt(parcel, header);
                    }
                }
                paradise.r9.ViewBinder.ensureAtEnd(parcel, end);
                return new IntPair(first, second);
            }
        }
    }

    /**
     * Array types mirror createFromParcel branch for branch: kind 2 returns FlagGroup[size] and
     * any kind outside 0 to 8 returns IntPair[size].
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ServiceInfo[size];
            case 1:
                return new IntentResult[size];
            case 2:
                return new FlagGroup[size];
            case 3:
                return new FlagSnapshot[size];
            case 4:
                return new ByteToken[size];
            case 5:
                return new TokenSet[size];
            case 6:
                return new FlagValue[size];
            case 7:
                return new FlagOverride[size];
            case 8:
                return new FlagOverrideList[size];
            default:
                return new IntPair[size];
        }
    }
}
