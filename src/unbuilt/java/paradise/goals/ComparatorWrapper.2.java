// Kind 11 (a Yandex ads SDK comparator) and the default kind (the Gen B sessions list sort) of
// ComparatorWrapper.compare wait here; the built ComparatorWrapper has kinds 0 to 10, 12 and 13.
            case 11: {
                return v53.a((u53) this.target, obj, obj2);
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
