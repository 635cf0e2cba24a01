// Waiting part of ToolbarClickListener: actions 0-6, the Gen B files page's toolbar buttons (fewer and more columns,
// the file-type filter menu, home, up or the storage volumes, downloads, refresh), on the Gen B page's
// FileBrowserViewModel and its binding. They join ToolbarClickListener when the Gen B page paradise/files/FilesFragment
// builds; the built Gen A page ui/fragments/FilesFragment uses only the sort button (the default action).
            case 0:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    // Keeps at least one column. For example, 1 - 1 = 0 becomes 1.
                    int max = Math.max(((FileBrowserUiState) viewModel.viewState.flow.getValue()).gridSpanCount - 1, 1);
                    StateHolder stateFlow = viewModel.stateFlow;
                    Object value;
                    // Compare-and-set retry loop, so a concurrent state update is not overwritten.
                    // Mask 247 replaces only the span count argument of copy.
                    do {
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, FileBrowserUiState.copy((FileBrowserUiState) value, null, null, null, max, null, false, null, 0, 247)));
                    AppPreferences.INSTANCE.getClass();
                    SharedPreferences.Editor editor = AppPreferences.prefs.edit();
                    editor.putInt("pref_files_columns", max);
                    editor.apply();
                    return;
                }
            case 1:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    // Capped at the largest column count the screen supports.
                    int min = Math.min(((FileBrowserUiState) viewModel.viewState.flow.getValue()).gridSpanCount + 1, FileBrowserViewModel.computeColumnCount());
                    StateHolder stateFlow = viewModel.stateFlow;
                    Object value;
                    do {
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, FileBrowserUiState.copy((FileBrowserUiState) value, null, null, null, min, null, false, null, 0, 247)));
                    AppPreferences.INSTANCE.getClass();
                    SharedPreferences.Editor editor = AppPreferences.prefs.edit();
                    editor.putInt("pref_files_columns", min);
                    editor.apply();
                    return;
                }
            case 2:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    Intrinsics.checkNotNull(view);
                    byte[] data = AppUtils.DATA;
                    AppUtils.showPopupMenu(view, null, R.menu.filter_files_menu, new PopupMenuFunction(5), new FilesMenuItemListener(this.owner, 1));
                    return;
                }
            case 3:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    FileBrowserViewModel.setRootDir(viewModel, viewModel.appDir, 14);
                    return;
                }
            case 4:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    File file = ((FileBrowserUiState) viewModel.viewState.flow.getValue()).currentDir;
                    File parentFile = file.getParentFile();
                    // Moves up to the parent only when it can be read and the current directory is
                    // not a storage root. Otherwise, with more than one volume, it shows the
                    // pseudo-directory that lists the volumes.
                    if (parentFile != null && parentFile.canRead() && !viewModel.isStorageRoot(file)) {
                        FileBrowserViewModel.setRootDir(viewModel, parentFile, 12);
                    } else if (viewModel.storageRoots.size() > 1) {
                        FileBrowserViewModel.setRootDir(viewModel, new File("VOLUMES"), 14);
                    }
                    return;
                }
            case 5:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    FileBrowserViewModel.setRootDir(viewModel, viewModel.downloadDir, 14);
                    return;
                }
            case 6:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    this.owner.getViewModel().refreshRoot();
                    return;
                }
