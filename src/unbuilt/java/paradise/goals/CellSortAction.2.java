// Kind default (usage header) of CellSortAction.onCellClick waits here for the usage tab; the built
// CellSortAction has kinds 0 (goals list header) and 1 (palette header).
            default: {
                UsageFragment activity = (UsageFragment) this.owner;
                KProperty[] kPropertyArr2 = UsageFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(cellId, "cellId");
                UsageViewModel adapter = (UsageViewModel) activity.usageViewModel.getValue();
                MutableStateFlow itemsList = adapter.stateHolder.stateFlow;
                SortOrder index = ((UsageUiState) itemsList.getValue()).sortCellId == cellId ? ((UsageUiState) itemsList.getValue()).sortOrder == asc ? desc : asc : ((UsageUiState) itemsList.getValue()).sortOrder;
                adapter.items = CollectionsKt.sortedWith((Iterable) adapter.items, new SortComparator(index, cellId, 1));
                MutableStateFlow header = adapter.stateFlow;
                Object current;
                UsageUiState updated;
                do {
                    current = header.getValue();
                    // Mask 35 leaves bits 2, 3 and 4 clear, so materials, column and order are
                    // replaced and the other fields are kept.
                    updated = UsageUiState.copy((UsageUiState) current, null, null, adapter.getMaterials(), cellId, index, false, 35);
                } while (!header.compareAndSet(current, updated));
                break;
            }
        }
