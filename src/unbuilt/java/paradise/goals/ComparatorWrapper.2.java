// Kinds 1 and up of ComparatorWrapper.compare (function, sessions, billing and yads comparators) wait here;
// the built ComparatorWrapper has kind 0 (goals list sort).
            case 1: {
                // Kinds 1 to 10 are identical: the two-argument function's Number result is
                // truncated to int.
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 2: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 3: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 4: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 5: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 6: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 7: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 8: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 9: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 10: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 11: {
                return v53.a((u53) this.target, obj, obj2);
            }
            case 12: {
                // Compares by each selector in turn; the first non-zero result decides. If all
                // selectors tie, or the array is empty, the result is 0.
                Function1[] function1Arr = (Function1[]) this.target;
                int length = function1Arr.length;
                int i = 0;
                int i2 = 0;
                while (i < length) {
                    int compareValues = CellStyle.compareValues((Comparable) function1Arr[i].invoke(obj), (Comparable) function1Arr[i].invoke(obj2));
                    if (compareValues != 0) {
                        i2 = compareValues;
                        break;
                    }
                    i++;
                }
                return i2;
            }
            case 13: {
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // Unchecked buttons sort before checked ones (false < true), then unpressed before
                // pressed, then by child index. indexOfChild gives -1 for a button that is not a
                // child.
                int compareTo = Boolean.valueOf(materialButton.checked).compareTo(Boolean.valueOf(materialButton2.checked));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        return Integer.compare(materialButtonToggleGroup.indexOfChild(materialButton), materialButtonToggleGroup.indexOfChild(materialButton2));
                    }
                }
                return compareTo;
            }
            default: {
                SessionsAdapter sessionsAdapter = (SessionsAdapter) this.target;
                SessionUiState sessionUiState = (SessionUiState) obj;
                SessionUiState sessionUiState2 = (SessionUiState) obj2;
                // Same operand swap for descending order as kind 0, keyed on groupType's ordinal
                // rather than a sort column.
                SortOrder sortOrder3 = sessionsAdapter.sortOrder;
                SortOrder sortOrder4 = SortOrder.ASC;
                StitchingSession stitchingSession = sortOrder3 == sortOrder4 ? sessionUiState.session : sessionUiState2.session;
                StitchingSession stitchingSession2 = sortOrder3 == sortOrder4 ? sessionUiState2.session : sessionUiState.session;
                return switch (sessionsAdapter.groupType.ordinal()) {
                    case 6 -> Intrinsics.compare(stitchingSession.fullStitches, stitchingSession2.fullStitches);
                    case 7 -> Intrinsics.compare(stitchingSession.halfStitches, stitchingSession2.halfStitches);
                    case 8 -> Intrinsics.compare(stitchingSession.backStitches, stitchingSession2.backStitches);
                    case 9 -> Float.compare(stitchingSession.backStitchLength, stitchingSession2.backStitchLength);
                    case 10 -> Intrinsics.compare(stitchingSession.frenchKnots, stitchingSession2.frenchKnots);
                    case 11 -> Intrinsics.compare(stitchingSession.petites, stitchingSession2.petites);
                    case 12 -> Intrinsics.compare(stitchingSession.quarters, stitchingSession2.quarters);
                    case 13 -> Intrinsics.compare(stitchingSession.specials, stitchingSession2.specials);
                    case 14 -> Intrinsics.compare(stitchingSession.beads, stitchingSession2.beads);
                    case 15 -> Intrinsics.compare(stitchingSession.splits, stitchingSession2.splits);
                    case 16 -> Intrinsics.compare(stitchingSession.diagonals, stitchingSession2.diagonals);
                    case 17 -> Intrinsics.compare(stitchingSession.startTime, stitchingSession2.startTime);
                    case 18 -> Intrinsics.compare(stitchingSession.getDuration(), stitchingSession2.getDuration());
                    case 19 -> Float.compare(stitchingSession.getRate(), stitchingSession2.getRate());
                    case 33 -> Float.compare(App.computeSessionSize(stitchingSession), App.computeSessionSize(stitchingSession2));
                    default -> 0;
                };
            }
