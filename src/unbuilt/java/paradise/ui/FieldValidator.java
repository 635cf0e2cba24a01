/*
 * FieldValidator is a TextWatcher whose mode picks the behavior and fixes the types that target
 * and host are cast to. Modes 0 and 1 re-read the target EditText's text, cut its ends with a
 * scanning loop, and pass the parsed Float or Integer to the host as a Function1. Any other mode
 * checks the changed text with AppUtils.isValidFileName and sets or clears an error on the
 * binding's input. Objects of the wrong type for the mode throw ClassCastException on the first
 * change.
 */
package paradise.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garrorel.crossstitch.R;

import paradise.binding.FabricListBinding;
import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.fragments.BaseFragment;
import paradise.mg.StringsKt;
import paradise.util.AppUtils;

public final class FieldValidator implements TextWatcher {

    public final int mode;
    public final Object target;
    public final Object host;

    public FieldValidator(Object target, Object host, int mode) {
        this.mode = mode;
        this.target = target;
        this.host = host;
    }

    private final void handleAfterTextEmpty(Editable editable) {
    }

    private final void handleEditableEmpty(Editable editable) {
    }

    private final void handleBeforeEmpty(int start, int before, int count, CharSequence s) {
    }

    private final void handleChangeEmpty(int start, int before, int count, CharSequence s) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Modes 0 and 1 do nothing here, and other modes only pass editable to Intrinsics.g.
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                Intrinsics.g(editable, "s");
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                Intrinsics.g(s, "s");
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Integer parsed;
        Float value;
        int currentMode = mode;
        Object hostObject = host;
        Object targetObject = target;
        switch (currentMode) {
            case 0:
                // Mode 0 needs target to be an EditText and host a Function1 that accepts a Float.
                EditText editText = (EditText) targetObject;
                String text = editText.getText().toString();
                int end = text.length() - 1;
                boolean trimmingEnd = false;
                // The scan moves begin forward while isSpace holds. At the first other character
                // it switches to moving end back until another such character is found. Empty text
                // sets end to -1, so the loop never runs and the substring is empty.
                int begin = 0;
                // trims characters up to and including the space from both ends
                while (begin <= end) {
                    char charAt = !trimmingEnd ? text.charAt(begin) : text.charAt(end);
                    boolean isSpace = Intrinsics.i(charAt, ' ') <= 0;
                    if (trimmingEnd) {
                        if (!isSpace) {
                            break;
                        }
                        end--;
                    } else if (!isSpace) {
                        trimmingEnd = true;
                    } else {
                        begin++;
                    }
                }
                String trimmed = text.subSequence(begin, end + 1).toString();
                // A null result sets the invalid_value error and skips the host; otherwise the
                // host receives the value.
                if ((value = StringsKt.toFloatOrNull(trimmed)) != null) {
                    ((Function1) hostObject).invoke(value);
                    return;
                } else {
                    editText.setError(editText.getContext().getString(R.string.invalid_value));
                    return;
                }
            case 1:
                EditText editText2 = (EditText) targetObject;
                try {
                    String text2 = editText2.getText().toString();
                    int end2 = text2.length() - 1;
                    boolean trimmingEnd2 = false;
                    int begin2 = 0;
                    while (begin2 <= end2) {
                        char charAt2 = !trimmingEnd2 ? text2.charAt(begin2) : text2.charAt(end2);
                        boolean isSpace2 = Intrinsics.i(charAt2, ' ') <= 0;
                        if (trimmingEnd2) {
                            if (!isSpace2) {
                                break;
                            }
                            end2--;
                        } else if (!isSpace2) {
                            trimmingEnd2 = true;
                        } else {
                            begin2++;
                        }
                    }
                    // parseInt throws NumberFormatException on empty or non-numeric text, and the
                    // catch turns that into null.
                    parsed = Integer.valueOf(Integer.parseInt(text2.subSequence(begin2, end2 + 1).toString()));
                } catch (NumberFormatException unused) {
                    parsed = null;
                }
                // Unlike mode 0, a failed parse sets no error and does not call the host.
                if (parsed == null) {
                    return;
                }
                ((Function1) hostObject).invoke(Integer.valueOf(parsed.intValue()));
                return;
            default:
                // Here target must be a FabricListBinding whose input is an EditText, and host a
                // BaseFragment. This branch checks the s argument rather than re-reading the
                // field.
                FabricListBinding fabricListBinding = (FabricListBinding) targetObject;
                Intrinsics.g(s, "s");
                // A false result sets the illegal_symbols error, and a true one clears any earlier
                // error, so the message always reflects the latest text.
                if (!AppUtils.isValidFileName(s)) {
                    ((EditText) fabricListBinding.input).setError(((BaseFragment) hostObject).R().getString(R.string.illegal_symbols));
                    return;
                } else {
                    ((EditText) fabricListBinding.input).setError(null);
                    return;
                }
        }
    }
}
