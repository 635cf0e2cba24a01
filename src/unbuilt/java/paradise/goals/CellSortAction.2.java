// Kinds 0 (goals list header) and default (usage header) of CellSortAction.onCellClick wait here for
// the goals list dialog and the usage tab; the built CellSortAction has kind 1 (palette header).
            case 0: {
                GoalsListDialog adapter = (GoalsListDialog) this.owner;
                Intrinsics.checkNotNullParameter(cellId, "cellId");
                GoalsListAdapter itemsList = adapter.adapter;
                // Clicking the column already sorted on flips the direction. Clicking another
                // column keeps the current direction. For example, Name ASC then a click on Name
                // gives Name DESC, and a following click on Limit gives Limit DESC.
                if (itemsList.sortColumn == cellId) {
                    itemsList.sortOrder = itemsList.sortOrder == asc ? desc : asc;
                }
                itemsList.sortColumn = cellId;
                StorageHelper.logInfo("GoalsListRVAdapter", "sortList");
                GoalsListAdapter sorted = itemsList;
                // sortedWith builds a new list rather than sorting in place, so the adapter's
                // reference is replaced. Any row can move, hence the full notifyDataSetChanged.
                sorted.goals = CollectionsKt.sortedWith((Iterable) sorted.goals, new ComparatorWrapper(sorted, 0));
                itemsList.notifyDataSetChanged();
                RadioGroupBinding headerBinding = adapter.binding;
                // The binding is non-null only while the dialog's view exists; checkNotNull throws
                // otherwise.
                Intrinsics.checkNotNull(headerBinding);
                ((GoalsListHeaderView) headerBinding.checkBox).setSortState(itemsList.sortColumn, itemsList.sortOrder);
                break;
            }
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
