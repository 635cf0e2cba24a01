/*
 * Turns a host object into a typed view-binding object, and the int kind fixed at construction
 * picks one of fourteen branches inside invoke. Activity branches (1, 4, 6, 8, 12) get their view
 * from Tasks.i, and fragment branches (0, 2, 3, 5, 7, 9, 10, 11 and default) get it from
 * fragment.S(). Each branch first passes the host and a label to Intrinsics.g. Every branch but 4
 * then looks up a fixed, ordered list of ids through ViewBinder.z and checks each result for null.
 * The binding is built only once all of them are present. A local carries the id of the most
 * recent lookup, so the first null result ends the chain with a NullPointerException that names
 * that id's resource.
 */
package paradise.dispatch;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.canhub.cropper.CropImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.MaterialsListHeaderView;
import com.garrorel.crossstitch.ui.common.table.MaterialsListRowView;
import com.garrorel.crossstitch.ui.common.table.OrganizerListHeaderView;
import com.garrorel.crossstitch.ui.common.table.UsageListHeaderView;
import com.garrorel.crossstitch.ui.common.toolbar.ToolbarHost;
import com.garrorel.crossstitch.ui.common.toolbar.ToolbarOverlayLayout;
import com.garrorel.crossstitch.ui.common.views.CustomHorizontalScrollView;
import com.garrorel.crossstitch.ui.common.views.ModeHintView;
import com.garrorel.crossstitch.ui.common.views.PatternView;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;
import com.garrorel.crossstitch.ui.common.views.ValueSeekView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import paradise.b4.Tasks;
import paradise.c.ComponentActivity;
import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.dg.Lambda;
import paradise.m1.Fragment;
import paradise.r9.ViewBinder;
import paradise.binding.ActivityBinding;
import paradise.binding.CropTabBinding;
import paradise.binding.FabricPopupBinding;
import paradise.binding.FastScrollListBinding;
import paradise.binding.FileBrowserBinding;
import paradise.binding.ImportControls;
import paradise.binding.InputFormBinding;
import paradise.binding.MainTabsBinding;
import paradise.binding.MaterialsListBinding;
import paradise.binding.OrganizerListBinding;
import paradise.binding.PagerTabsBinding;
import paradise.binding.PatternControlsLayout;
import paradise.binding.PatternViewBinding;
import paradise.binding.PlaceholderBinding;
import paradise.binding.SettingsCheckBoxesBinding;
import paradise.binding.SettingsPanelBinding;
import paradise.binding.SimpleBinding;
import paradise.binding.StatsPageBinding;
import paradise.binding.StatusToolbarBinding;
import paradise.binding.StatusToolbarConstraintBinding;
import paradise.binding.StatusToolbarRelativeBinding;
import paradise.binding.TabsHeaderBinding;
import paradise.binding.UsageListBinding;

/** Binds the root view of a fragment or activity to its view binding; kind selects the layout. */
public final class BindingFactory extends Lambda implements Function1 {

	/**
	 * Selects the branch that invoke takes. It is set once in the constructor and never changes,
	 * so one instance always produces the same binding type. Values 0 to 12 each have their own
	 * case. Any other int, negative values included, falls to the default branch, which builds a
	 * TabsHeaderBinding.
	 */
	public final int kind;

	/**
	 * paramCount is handed unchanged to the Lambda superclass. kind is stored without a range
	 * check, so an instance can be built for any int. A value outside 0 to 12 is not rejected
	 * here; it routes every later invoke call to the default branch.
	 */
	public BindingFactory(int paramCount, int kind) {
		super(paramCount);
		this.kind = kind;
	}

	/**
	 * Casts o to the host type its branch expects, so passing an activity to a fragment kind, or
	 * the reverse, fails with ClassCastException before any lookup. invoke never returns null:
	 * every path either returns a newly built binding or throws.
	 */
	@Override
	public final Object invoke(Object o) {
		// No case falls through. Each case body sits in its own braces and ends in a return or a
		// throw, so locals such as view, viewId and missingId can reuse the same names across
		// cases.
		switch (kind) {
			// Kind 0 is a fragment branch that requires four ids in this order:
			// btn_files_sync_menu, main_content, pager and tabLayout. Because the ifs are nested
			// with no else, a null at any step skips every later lookup and drops straight to the
			// throw at the end of the case.
			case 0: {
				Fragment fragment = (Fragment) o;
				// Intrinsics.g receives the host and the literal label "fragment" before the host
				// is used. Every branch in this switch opens with the same call shape, using
				// "activity" for activity kinds.
				Intrinsics.g(fragment, "fragment");
				// All four lookups in this branch run against this one view. Its getResources()
				// also resolves the name for the error message when a lookup fails.
				View view = fragment.S();

				// viewId is reassigned just before each lookup, so at any failure it holds the id
				// whose lookup came back null. For example, if btn_files_sync_menu and
				// main_content are found but pager is not, viewId equals R.id.pager when control
				// leaves the nested ifs.
				int viewId = R.id.btn_files_sync_menu;
				// A null from ViewBinder.z passes the cast unchanged and is caught by the next
				// check. A non-null view of another class fails this cast with ClassCastException
				// and never reaches the missing-id path.
				ImageButton btnFilesSyncMenu = (ImageButton) ViewBinder.z(view, R.id.btn_files_sync_menu);
				if (btnFilesSyncMenu != null) {
					viewId = R.id.main_content;
					CoordinatorLayout mainContent = (CoordinatorLayout) ViewBinder.z(view, R.id.main_content);
					if (mainContent != null) {
						viewId = R.id.pager;
						ViewPager2 pager = (ViewPager2) ViewBinder.z(view, R.id.pager);
						if (pager != null) {
							viewId = R.id.tabLayout;
							TabLayout tabLayout = (TabLayout) ViewBinder.z(view, R.id.tabLayout);
							// Control reaches the root cast below only after all four ids are
							// found. A layout whose root is not a RelativeLayout therefore fails
							// only at that point, and with ClassCastException rather than the
							// missing-id exception.
							if (tabLayout != null) {
								// the root must be a RelativeLayout
								RelativeLayout rootView = (RelativeLayout) view;
								// Only three of the views looked up reach the constructor. The
								// root and the CoordinatorLayout found for main_content are
								// checked but are not among the arguments.
								return new PagerTabsBinding(btnFilesSyncMenu, pager, tabLayout);
							}
						}
					}
				}
				// Reached from any failed check above. getResourceName turns the numeric id into
				// its package:type/entry name. If the id had no resource, Android's Resources
				// would throw NotFoundException here, and that would replace the
				// NullPointerException below.
				String missingId = view.getResources().getResourceName(viewId);
				// The branch throws rather than return null, so callers never receive a
				// half-filled binding. Only the first absent id is reported, because the ids after
				// it were never looked up.
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 1 is an activity branch. The host is cast to ComponentActivity and the view
			// comes from Tasks.i instead of fragment.S(). It requires statusBarColor,
			// textVersionName and toolbar, in that order.
			case 1: {
				ComponentActivity activity = (ComponentActivity) o;
				Intrinsics.g(activity, "activity");
				// Tasks.i is given the activity. Its result is the parent for all three lookups
				// and supplies the resources used to name a missing id.
				View view = Tasks.i(activity);

				// Same tracking as the fragment branches: if statusBarColor is found but
				// textVersionName is not, viewId is R.id.textVersionName at the throw below.
				int viewId = R.id.statusBarColor;
				FrameLayout statusBarColor = (FrameLayout) ViewBinder.z(view, R.id.statusBarColor);
				if (statusBarColor != null) {
					viewId = R.id.textVersionName;
					TextView textVersionName = (TextView) ViewBinder.z(view, R.id.textVersionName);
					if (textVersionName != null) {
						viewId = R.id.toolbar;
						Toolbar toolbar = (Toolbar) ViewBinder.z(view, R.id.toolbar);
						if (toolbar != null) {
							// The root is cast to RelativeLayout inline as the first constructor
							// argument. A root of another class therefore fails here with
							// ClassCastException, and only after all three ids are found. Kinds 1
							// and 8 share the statusBarColor and toolbar ids; kind 1 adds
							// textVersionName and passes the root itself.
							return new ActivityBinding((RelativeLayout) view, statusBarColor, textVersionName, toolbar);
						}
					}
				}
				// Reached when any of the three lookups is null. The message names whichever id
				// viewId held at that moment.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 2 is a fragment branch with six required ids: three image buttons for sort and
			// zoom, the button row, the list and the progress bar. Kind 3 needs the same sort,
			// zoom, button-row and progress ids plus its own file-browser controls, so renaming
			// any shared id affects both kinds.
			case 2: {
				Fragment fragment = (Fragment) o;
				Intrinsics.g(fragment, "fragment");
				View view = fragment.S();

				// Order decides what gets reported. btnSortMenu is checked first, so a layout
				// missing both btnSortMenu and btnZoomIn reports only btnSortMenu.
				int viewId = R.id.btnSortMenu;
				AppCompatImageButton btnSortMenu = (AppCompatImageButton) ViewBinder.z(view, R.id.btnSortMenu);
				if (btnSortMenu != null) {
					viewId = R.id.btnZoomIn;
					AppCompatImageButton btnZoomIn = (AppCompatImageButton) ViewBinder.z(view, R.id.btnZoomIn);
					if (btnZoomIn != null) {
						viewId = R.id.btnZoomOut;
						AppCompatImageButton btnZoomOut = (AppCompatImageButton) ViewBinder.z(view, R.id.btnZoomOut);
						if (btnZoomOut != null) {
							viewId = R.id.listMenuButtonsLayout;
							LinearLayout listMenuButtonsLayout = (LinearLayout) ViewBinder.z(view, R.id.listMenuButtonsLayout);
							if (listMenuButtonsLayout != null) {
								viewId = R.id.listPatterns;
								// listPatterns must be a FastScrollRecyclerView. A plain
								// RecyclerView under this id is not an instance of that class and
								// fails the cast with ClassCastException.
								FastScrollRecyclerView listPatterns = (FastScrollRecyclerView) ViewBinder.z(view, R.id.listPatterns);
								if (listPatterns != null) {
									viewId = R.id.loadingProgress;
									ProgressBar loadingProgress = (ProgressBar) ViewBinder.z(view, R.id.loadingProgress);
									if (loadingProgress != null) {
										// The root is cast to FrameLayout inline and passed first,
										// followed by the six views in lookup order. This cast is
										// the last check in the branch.
										return new FastScrollListBinding((FrameLayout) view, btnSortMenu, btnZoomIn, btnZoomOut, listMenuButtonsLayout, listPatterns, loadingProgress);
									}
								}
							}
						}
					}
				}
				// Reached on the first null among the six lookups. The message is resolved through
				// the fragment's view, the parent every lookup here used.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 3 is a fragment branch with twelve ids, all looked up directly on the
			// fragment's view with no nested container. Its nesting depth grows by one level per
			// id, so adding a required view means adding a lookup, an if and a constructor
			// argument together.
			case 3: {
				Fragment fragment = (Fragment) o;
				Intrinsics.g(fragment, "fragment");
				View view = fragment.S();

				int viewId = R.id.background;
				// background stays a plain View with no cast, so any view class under this id is
				// accepted and only its absence fails the build.
				View background = ViewBinder.z(view, R.id.background);
				if (background != null) {
					viewId = R.id.btnDownloadsDir;
					ImageButton btnDownloadsDir = (ImageButton) ViewBinder.z(view, R.id.btnDownloadsDir);
					if (btnDownloadsDir != null) {
						viewId = R.id.btnFilterOptions;
						ImageButton btnFilterOptions = (ImageButton) ViewBinder.z(view, R.id.btnFilterOptions);
						if (btnFilterOptions != null) {
							viewId = R.id.btnGoUp;
							// btnGoUp is cast to Button while the other navigation buttons are
							// ImageButton. The layout needs a Button, or a subclass of it, under
							// this id, or the cast throws ClassCastException.
							Button btnGoUp = (Button) ViewBinder.z(view, R.id.btnGoUp);
							if (btnGoUp != null) {
								viewId = R.id.btnHomeDir;
								ImageButton btnHomeDir = (ImageButton) ViewBinder.z(view, R.id.btnHomeDir);
								if (btnHomeDir != null) {
									viewId = R.id.btnSortMenu;
									// Kinds 2 and 3 both require btnSortMenu, btnZoomIn and
									// btnZoomOut as AppCompatImageButton. A view under these ids
									// that is not an AppCompatImageButton fails the cast before
									// its null check.
									AppCompatImageButton btnSortMenu = (AppCompatImageButton) ViewBinder.z(view, R.id.btnSortMenu);
									if (btnSortMenu != null) {
										viewId = R.id.btnZoomIn;
										AppCompatImageButton btnZoomIn = (AppCompatImageButton) ViewBinder.z(view, R.id.btnZoomIn);
										if (btnZoomIn != null) {
											viewId = R.id.btnZoomOut;
											AppCompatImageButton btnZoomOut = (AppCompatImageButton) ViewBinder.z(view, R.id.btnZoomOut);
											if (btnZoomOut != null) {
												viewId = R.id.listFiles;
												FastScrollRecyclerView listFiles = (FastScrollRecyclerView) ViewBinder.z(view, R.id.listFiles);
												if (listFiles != null) {
													viewId = R.id.listMenuButtonsLayout;
													LinearLayout listMenuButtonsLayout = (LinearLayout) ViewBinder.z(view, R.id.listMenuButtonsLayout);
													if (listMenuButtonsLayout != null) {
														viewId = R.id.loadingProgress;
														ProgressBar loadingProgress = (ProgressBar) ViewBinder.z(view, R.id.loadingProgress);
														if (loadingProgress != null) {
															viewId = R.id.textDirTitle;
															TextView textDirTitle = (TextView) ViewBinder.z(view, R.id.textDirTitle);
															// At this depth all twelve ids have been found. The
															// cast of the root to ConstraintLayout just below is
															// the last check before the binding is built.
															if (textDirTitle != null) {
																// the root must be a ConstraintLayout
																ConstraintLayout rootView = (ConstraintLayout) view;
																// FileBrowserBinding takes the twelve views in
																// lookup order; the root is cast but not passed. For
																// example, background is the first argument and
																// textDirTitle the last, matching the order of the
																// lookups.
																return new FileBrowserBinding(background, btnDownloadsDir, btnFilterOptions, btnGoUp, btnHomeDir, btnSortMenu, btnZoomIn, btnZoomOut, listFiles, listMenuButtonsLayout, loadingProgress, textDirTitle);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Any null among the twelve lookups lands here with viewId set to that lookup's
				// id. For example, a missing listFiles yields the name for R.id.listFiles.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 4 is an activity branch that looks up no ids. It casts the host to
			// ComponentActivity and the view from Tasks.i to RelativeLayout, then returns an empty
			// SimpleBinding. It has no missing-id path: apart from whatever Intrinsics.g and
			// Tasks.i may do, those two casts are its only failure points.
			case 4: {
				ComponentActivity activity = (ComponentActivity) o;
				Intrinsics.g(activity, "activity");
				// the root must be a RelativeLayout
				RelativeLayout rootView = (RelativeLayout) Tasks.i(activity);

				// SimpleBinding is built with no arguments, so none of the activity's views reach
				// it through this call.
				return new SimpleBinding();
			}
			// Kind 5 is a fragment branch that builds a nested binding tree: root-level views,
			// then a settings panel holding an options page and a stats page, then a second
			// view-settings panel. Each nested container has its own id counter (viewId2 for
			// settingsPanel, viewId3 for optionsPage, viewId4 for statsPage, viewId5 for
			// viewSettingPanel). That way each error name is resolved through the parent the
			// failed id was looked up under.
			case 5: {
				Fragment fragment = (Fragment) o;
				Intrinsics.g(fragment, "fragment");
				View view = fragment.S();

				// The first nine root lookups run in order from btnDebugBack through
				// settingsPanel. The three debug toggles must be AppCompatToggleButton instances
				// or their casts throw.
				int viewId = R.id.btnDebugBack;
				AppCompatToggleButton btnDebugBack = (AppCompatToggleButton) ViewBinder.z(view, R.id.btnDebugBack);
				if (btnDebugBack != null) {
					viewId = R.id.btnDebugBg;
					AppCompatToggleButton btnDebugBg = (AppCompatToggleButton) ViewBinder.z(view, R.id.btnDebugBg);
					if (btnDebugBg != null) {
						viewId = R.id.btnDebugFront;
						AppCompatToggleButton btnDebugFront = (AppCompatToggleButton) ViewBinder.z(view, R.id.btnDebugFront);
						if (btnDebugFront != null) {
							viewId = R.id.debugButtons;
							LinearLayout debugButtons = (LinearLayout) ViewBinder.z(view, R.id.debugButtons);
							if (debugButtons != null) {
								viewId = R.id.konfettiView;
								// konfettiView must be a KonfettiView from the konfetti library.
								// This branch only checks its presence and passes it to
								// PatternViewBinding.
								KonfettiView konfettiView = (KonfettiView) ViewBinder.z(view, R.id.konfettiView);
								if (konfettiView != null) {
									viewId = R.id.listGoals;
									RecyclerView listGoals = (RecyclerView) ViewBinder.z(view, R.id.listGoals);
									if (listGoals != null) {
										viewId = R.id.modeHint;
										ModeHintView modeHint = (ModeHintView) ViewBinder.z(view, R.id.modeHint);
										if (modeHint != null) {
											viewId = R.id.patternView;
											// patternView and modeHint, just above, must be the
											// app's PatternView and ModeHintView classes. Both are
											// root-level ids checked before any panel.
											PatternView patternView = (PatternView) ViewBinder.z(view, R.id.patternView);
											if (patternView != null) {
												viewId = R.id.settingsPanel;
												// settingsPanel stays an untyped View until its own
												// children are found. It is cast to ConstraintLayout
												// only after its tabLayout is located further down.
												View settingsPanel = ViewBinder.z(view, R.id.settingsPanel);
												if (settingsPanel != null) {

													// From here on, lookups use settingsPanel as the
													// parent and viewId2 tracks them. viewId still holds
													// R.id.settingsPanel, but it is read only by throws
													// that failures inside settingsPanel never reach.
													int viewId2 = R.id.btnClosePanel;
													AppCompatImageButton btnClosePanel = (AppCompatImageButton) ViewBinder.z(settingsPanel, R.id.btnClosePanel);
													if (btnClosePanel != null) {
														viewId2 = R.id.btnExit;
														AppCompatImageButton btnExit = (AppCompatImageButton) ViewBinder.z(settingsPanel, R.id.btnExit);
														if (btnExit != null) {
															viewId2 = R.id.btnShowMenu;
															AppCompatImageButton btnShowMenu = (AppCompatImageButton) ViewBinder.z(settingsPanel, R.id.btnShowMenu);
															if (btnShowMenu != null) {
																viewId2 = R.id.optionsPage;
																// optionsPage is itself a container. Its children
																// are looked up next with viewId3, and it is cast to
																// LinearLayout when passed to PatternControlsLayout.
																View optionsPage = ViewBinder.z(settingsPanel, R.id.optionsPage);
																if (optionsPage != null) {

																	// Thirty-nine ids are checked on optionsPage in
																	// order, from btnColorsNumber to tvShiftYTo. For
																	// example, if optionsPage lacks btnFlipY, viewId3 is
																	// R.id.btnFlipY, and the throw after this chain
																	// resolves it with optionsPage.getResources().
																	int viewId3 = R.id.btnColorsNumber;
																	// AppCompatButton and AppCompatImageButton casts
																	// alternate through this list, as with
																	// btnColorsNumber here and btnFabricSettings next.
																	// Each cast must match the widget class the layout
																	// puts under that id.
																	AppCompatButton btnColorsNumber = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnColorsNumber);
																	if (btnColorsNumber != null) {
																		viewId3 = R.id.btnFabricSettings;
																		AppCompatImageButton btnFabricSettings = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnFabricSettings);
																		if (btnFabricSettings != null) {
																			viewId3 = R.id.btnFlipX;
																			AppCompatImageButton btnFlipX = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnFlipX);
																			if (btnFlipX != null) {
																				viewId3 = R.id.btnFlipY;
																				AppCompatImageButton btnFlipY = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnFlipY);
																				if (btnFlipY != null) {
																					viewId3 = R.id.btnMaterialColorCodes;
																					AppCompatButton btnMaterialColorCodes = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnMaterialColorCodes);
																					if (btnMaterialColorCodes != null) {
																						viewId3 = R.id.btnMaterialNumbers;
																						AppCompatButton btnMaterialNumbers = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnMaterialNumbers);
																						if (btnMaterialNumbers != null) {
																							viewId3 = R.id.btnPositionLeft;
																							AppCompatButton btnPositionLeft = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnPositionLeft);
																							if (btnPositionLeft != null) {
																								viewId3 = R.id.btnPositionRight;
																								AppCompatButton btnPositionRight = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnPositionRight);
																								if (btnPositionRight != null) {
																									viewId3 = R.id.btnPositionTop;
																									AppCompatButton btnPositionTop = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnPositionTop);
																									if (btnPositionTop != null) {
																										viewId3 = R.id.btnRotateLeft;
																										AppCompatImageButton btnRotateLeft = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnRotateLeft);
																										if (btnRotateLeft != null) {
																											viewId3 = R.id.btnRotateRight;
																											AppCompatImageButton btnRotateRight = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnRotateRight);
																											if (btnRotateRight != null) {
																												viewId3 = R.id.btnShiftXCenter;
																												// The six shift buttons (X center, left, right and Y
																												// bottom, center, top) are all AppCompatImageButton
																												// casts. They are passed to PatternControlsLayout in
																												// this same order.
																												AppCompatImageButton btnShiftXCenter = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnShiftXCenter);
																												if (btnShiftXCenter != null) {
																													viewId3 = R.id.btnShiftXLeft;
																													AppCompatImageButton btnShiftXLeft = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnShiftXLeft);
																													if (btnShiftXLeft != null) {
																														viewId3 = R.id.btnShiftXRight;
																														AppCompatImageButton btnShiftXRight = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnShiftXRight);
																														if (btnShiftXRight != null) {
																															viewId3 = R.id.btnShiftYBottom;
																															AppCompatImageButton btnShiftYBottom = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnShiftYBottom);
																															if (btnShiftYBottom != null) {
																																viewId3 = R.id.btnShiftYCenter;
																																AppCompatImageButton btnShiftYCenter = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnShiftYCenter);
																																if (btnShiftYCenter != null) {
																																	viewId3 = R.id.btnShiftYTop;
																																	AppCompatImageButton btnShiftYTop = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnShiftYTop);
																																	if (btnShiftYTop != null) {
																																		viewId3 = R.id.btnShowHints;
																																		AppCompatImageButton btnShowHints = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnShowHints);
																																		if (btnShowHints != null) {
																																			viewId3 = R.id.btnSwitchHalfStitchBottom;
																																			AppCompatImageButton btnSwitchHalfStitchBottom = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnSwitchHalfStitchBottom);
																																			if (btnSwitchHalfStitchBottom != null) {
																																				viewId3 = R.id.btnSwitchHalfStitchTop;
																																				AppCompatImageButton btnSwitchHalfStitchTop = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnSwitchHalfStitchTop);
																																				if (btnSwitchHalfStitchTop != null) {
																																					viewId3 = R.id.btnSymbolColors;
																																					AppCompatButton btnSymbolColors = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnSymbolColors);
																																					if (btnSymbolColors != null) {
																																						viewId3 = R.id.btnToggleBackStitch;
																																						AppCompatButton btnToggleBackStitch = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnToggleBackStitch);
																																						if (btnToggleBackStitch != null) {
																																							viewId3 = R.id.btnToggleDeselectMaterial;
																																							AppCompatButton btnToggleDeselectMaterial = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnToggleDeselectMaterial);
																																							if (btnToggleDeselectMaterial != null) {
																																								viewId3 = R.id.btnToggleParking;
																																								AppCompatButton btnToggleParking = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnToggleParking);
																																								if (btnToggleParking != null) {
																																									viewId3 = R.id.btnToggleSelection;
																																									AppCompatButton btnToggleSelection = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnToggleSelection);
																																									if (btnToggleSelection != null) {
																																										viewId3 = R.id.btnToggleSkipMaterial;
																																										AppCompatButton btnToggleSkipMaterial = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnToggleSkipMaterial);
																																										if (btnToggleSkipMaterial != null) {
																																											viewId3 = R.id.btnToggleUndo;
																																											AppCompatButton btnToggleUndo = (AppCompatButton) ViewBinder.z(optionsPage, R.id.btnToggleUndo);
																																											if (btnToggleUndo != null) {
																																												viewId3 = R.id.btnViewThreeQuarterPetiteStitch;
																																												AppCompatImageButton btnViewThreeQuarterPetiteStitch = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnViewThreeQuarterPetiteStitch);
																																												if (btnViewThreeQuarterPetiteStitch != null) {
																																													viewId3 = R.id.btnViewThreeQuarterStitch;
																																													AppCompatImageButton btnViewThreeQuarterStitch = (AppCompatImageButton) ViewBinder.z(optionsPage, R.id.btnViewThreeQuarterStitch);
																																													if (btnViewThreeQuarterStitch != null) {
																																														viewId3 = R.id.checkTransformOrigin;
																																														// checkTransformOrigin is the only CheckBox required
																																														// under optionsPage. cpFabricColor next must be a
																																														// ColorPanelView from the colorpicker library.
																																														CheckBox checkTransformOrigin = (CheckBox) ViewBinder.z(optionsPage, R.id.checkTransformOrigin);
																																														if (checkTransformOrigin != null) {
																																															viewId3 = R.id.cpFabricColor;
																																															ColorPanelView cpFabricColor = (ColorPanelView) ViewBinder.z(optionsPage, R.id.cpFabricColor);
																																															if (cpFabricColor != null) {
																																																viewId3 = R.id.ivTransformImage;
																																																ImageView ivTransformImage = (ImageView) ViewBinder.z(optionsPage, R.id.ivTransformImage);
																																																if (ivTransformImage != null) {
																																																	viewId3 = R.id.seekToolbarAlpha;
																																																	// seekToolbarAlpha must be an AppCompatSeekBar. A
																																																	// plain SeekBar under this id is not an instance of
																																																	// that class and would fail the cast.
																																																	AppCompatSeekBar seekToolbarAlpha = (AppCompatSeekBar) ViewBinder.z(optionsPage, R.id.seekToolbarAlpha);
																																																	if (seekToolbarAlpha != null) {
																																																		viewId3 = R.id.tvFabricCount;
																																																		TextView tvFabricCount = (TextView) ViewBinder.z(optionsPage, R.id.tvFabricCount);
																																																		if (tvFabricCount != null) {
																																																			viewId3 = R.id.tvFabricInfo;
																																																			TextView tvFabricInfo = (TextView) ViewBinder.z(optionsPage, R.id.tvFabricInfo);
																																																			if (tvFabricInfo != null) {
																																																				viewId3 = R.id.tvShiftXFrom;
																																																				TextView tvShiftXFrom = (TextView) ViewBinder.z(optionsPage, R.id.tvShiftXFrom);
																																																				if (tvShiftXFrom != null) {
																																																					viewId3 = R.id.tvShiftXTo;
																																																					TextView tvShiftXTo = (TextView) ViewBinder.z(optionsPage, R.id.tvShiftXTo);
																																																					if (tvShiftXTo != null) {
																																																						viewId3 = R.id.tvShiftYFrom;
																																																						TextView tvShiftYFrom = (TextView) ViewBinder.z(optionsPage, R.id.tvShiftYFrom);
																																																						if (tvShiftYFrom != null) {
																																																							viewId3 = R.id.tvShiftYTo;
																																																							TextView tvShiftYTo = (TextView) ViewBinder.z(optionsPage, R.id.tvShiftYTo);
																																																							if (tvShiftYTo != null) {
																																																								// Built as soon as the last optionsPage child is
																																																								// found, before pages is looked up. If a later
																																																								// lookup fails, this object is discarded along with
																																																								// the exception. The inline cast to LinearLayout
																																																								// makes a differently typed optionsPage fail with
																																																								// ClassCastException.
																																																								PatternControlsLayout optionsPageBinding = new PatternControlsLayout((LinearLayout) optionsPage, btnColorsNumber, btnFabricSettings, btnFlipX, btnFlipY, btnMaterialColorCodes, btnMaterialNumbers, btnPositionLeft, btnPositionRight, btnPositionTop, btnRotateLeft, btnRotateRight, btnShiftXCenter, btnShiftXLeft, btnShiftXRight, btnShiftYBottom, btnShiftYCenter, btnShiftYTop, btnShowHints, btnSwitchHalfStitchBottom, btnSwitchHalfStitchTop, btnSymbolColors, btnToggleBackStitch, btnToggleDeselectMaterial, btnToggleParking, btnToggleSelection, btnToggleSkipMaterial, btnToggleUndo, btnViewThreeQuarterPetiteStitch, btnViewThreeQuarterStitch, checkTransformOrigin, cpFabricColor, ivTransformImage, seekToolbarAlpha, tvFabricCount, tvFabricInfo, tvShiftXFrom, tvShiftXTo, tvShiftYFrom, tvShiftYTo);
																																																								// Back on settingsPanel: viewId2 resumes with pages.
																																																								// A missing pages or statsPage is therefore reported
																																																								// through settingsPanel's resources, not
																																																								// optionsPage's.
																																																								viewId2 = R.id.pages;
																																																								FrameLayout pages = (FrameLayout) ViewBinder.z(settingsPanel, R.id.pages);
																																																								if (pages != null) {
																																																									viewId2 = R.id.statsPage;
																																																									// statsPage, like optionsPage, is a container. Its
																																																									// children are looked up with viewId4 before it is
																																																									// cast to LinearLayout for StatsPageBinding.
																																																									View statsPage = ViewBinder.z(settingsPanel, R.id.statsPage);
																																																									if (statsPage != null) {

																																																										// Thirteen ids are required under statsPage, from
																																																										// btnAddGoal through tvProgress. tvPatternInfoTitle
																																																										// is among them but is not passed to
																																																										// StatsPageBinding, so it serves only as a presence
																																																										// check.
																																																										int viewId4 = R.id.btnAddGoal;
																																																										AppCompatImageButton btnAddGoal = (AppCompatImageButton) ViewBinder.z(statsPage, R.id.btnAddGoal);
																																																										if (btnAddGoal != null) {
																																																											viewId4 = R.id.btnGoalsHelp;
																																																											AppCompatImageButton btnGoalsHelp = (AppCompatImageButton) ViewBinder.z(statsPage, R.id.btnGoalsHelp);
																																																											if (btnGoalsHelp != null) {
																																																												viewId4 = R.id.btnGoalsList;
																																																												AppCompatImageButton btnGoalsList = (AppCompatImageButton) ViewBinder.z(statsPage, R.id.btnGoalsList);
																																																												if (btnGoalsList != null) {
																																																													viewId4 = R.id.btnResetAll;
																																																													AppCompatImageButton btnResetAll = (AppCompatImageButton) ViewBinder.z(statsPage, R.id.btnResetAll);
																																																													if (btnResetAll != null) {
																																																														viewId4 = R.id.btnShowInstructions;
																																																														// btnShowInstructions and btnShowSessions are plain
																																																														// Button casts, while the other statsPage buttons
																																																														// are AppCompatImageButton casts.
																																																														Button btnShowInstructions = (Button) ViewBinder.z(statsPage, R.id.btnShowInstructions);
																																																														if (btnShowInstructions != null) {
																																																															viewId4 = R.id.btnShowPatternInfo;
																																																															AppCompatImageButton btnShowPatternInfo = (AppCompatImageButton) ViewBinder.z(statsPage, R.id.btnShowPatternInfo);
																																																															if (btnShowPatternInfo != null) {
																																																																viewId4 = R.id.btnShowSessions;
																																																																Button btnShowSessions = (Button) ViewBinder.z(statsPage, R.id.btnShowSessions);
																																																																if (btnShowSessions != null) {
																																																																	viewId4 = R.id.btnToggleGoalsNotification;
																																																																	AppCompatImageButton btnToggleGoalsNotification = (AppCompatImageButton) ViewBinder.z(statsPage, R.id.btnToggleGoalsNotification);
																																																																	if (btnToggleGoalsNotification != null) {
																																																																		viewId4 = R.id.pattern_information;
																																																																		// pattern_information must be a ConstraintLayout.
																																																																		// Its underscore name is used as-is for both the id
																																																																		// and the variable.
																																																																		ConstraintLayout pattern_information = (ConstraintLayout) ViewBinder.z(statsPage, R.id.pattern_information);
																																																																		if (pattern_information != null) {
																																																																			viewId4 = R.id.rvGoals;
																																																																			RecyclerView rvGoals = (RecyclerView) ViewBinder.z(statsPage, R.id.rvGoals);
																																																																			if (rvGoals != null) {
																																																																				viewId4 = R.id.tvPatternInfoTitle;
																																																																				TextView tvPatternInfoTitle = (TextView) ViewBinder.z(statsPage, R.id.tvPatternInfoTitle);
																																																																				if (tvPatternInfoTitle != null) {
																																																																					viewId4 = R.id.tvPatternInformation;
																																																																					TextView tvPatternInformation = (TextView) ViewBinder.z(statsPage, R.id.tvPatternInformation);
																																																																					if (tvPatternInformation != null) {
																																																																						viewId4 = R.id.tvProgress;
																																																																						TextView tvProgress = (TextView) ViewBinder.z(statsPage, R.id.tvProgress);
																																																																						if (tvProgress != null) {
																																																																							// Receives statsPage cast to LinearLayout plus
																																																																							// twelve of the thirteen views, with
																																																																							// tvPatternInfoTitle left out.
																																																																							StatsPageBinding statsPageBinding = new StatsPageBinding((LinearLayout) statsPage, btnAddGoal, btnGoalsHelp, btnGoalsList, btnResetAll, btnShowInstructions, btnShowPatternInfo, btnShowSessions, btnToggleGoalsNotification, pattern_information, rvGoals, tvPatternInformation, tvProgress);
																																																																							// tabLayout is the last settingsPanel child, so
																																																																							// viewId2 moves to it. The same id name is also
																																																																							// looked up in kinds 0, 7 and default, each time
																																																																							// under that branch's own parent.
																																																																							viewId2 = R.id.tabLayout;
																																																																							TabLayout tabLayout = (TabLayout) ViewBinder.z(settingsPanel, R.id.tabLayout);
																																																																							if (tabLayout != null) {
																																																																								// the panel root must be a ConstraintLayout
																																																																								ConstraintLayout settingsPanelRoot = (ConstraintLayout) settingsPanel;
																																																																								// Combines the three panel buttons, the two page
																																																																								// bindings built above, the pages frame and the tab
																																																																								// layout. settingsPanel itself is not an argument;
																																																																								// its cast just above serves only as a type check.
																																																																								FabricPopupBinding fabricPopupBinding = new FabricPopupBinding(btnClosePanel, btnExit, btnShowMenu, optionsPageBinding, pages, statsPageBinding, tabLayout);

																																																																								// Lookups return to the fragment's root view and to
																																																																								// viewId. The next four ids are direct children of
																																																																								// the root again, followed by the second panel.
																																																																								viewId = R.id.settingsPanelScroll;
																																																																								NestedScrollView settingsPanelScroll = (NestedScrollView) ViewBinder.z(view, R.id.settingsPanelScroll);
																																																																								if (settingsPanelScroll != null) {
																																																																									viewId = R.id.toolbarHost;
																																																																									// toolbarHost and toolbarOverlay must be instances
																																																																									// of the app's ToolbarHost and ToolbarOverlayLayout
																																																																									// classes, or their subclasses, for the casts to
																																																																									// pass.
																																																																									ToolbarHost toolbarHost = (ToolbarHost) ViewBinder.z(view, R.id.toolbarHost);
																																																																									if (toolbarHost != null) {
																																																																										viewId = R.id.toolbarOverlay;
																																																																										ToolbarOverlayLayout toolbarOverlay = (ToolbarOverlayLayout) ViewBinder.z(view, R.id.toolbarOverlay);
																																																																										if (toolbarOverlay != null) {
																																																																											viewId = R.id.tvLoading;
																																																																											TextView tvLoading = (TextView) ViewBinder.z(view, R.id.tvLoading);
																																																																											if (tvLoading != null) {
																																																																												viewId = R.id.viewSettingPanel;
																																																																												// viewSettingPanel is the second container in this
																																																																												// branch. Its children are tracked with viewId5, and
																																																																												// it is cast to ConstraintLayout only after all of
																																																																												// them pass.
																																																																												View viewSettingPanel = ViewBinder.z(view, R.id.viewSettingPanel);
																																																																												if (viewSettingPanel != null) {

																																																																													// Thirty-six ids are required under
																																																																													// viewSettingPanel, from btnDiagonalParking through
																																																																													// viewSettings. For example, if only btnRulers is
																																																																													// absent, viewId5 is R.id.btnRulers, and the throw
																																																																													// after this chain resolves it with
																																																																													// viewSettingPanel.getResources().
																																																																													int viewId5 = R.id.btnDiagonalParking;
																																																																													AppCompatButton btnDiagonalParking = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnDiagonalParking);
																																																																													if (btnDiagonalParking != null) {
																																																																														viewId5 = R.id.btnGridAll;
																																																																														AppCompatButton btnGridAll = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnGridAll);
																																																																														if (btnGridAll != null) {
																																																																															viewId5 = R.id.btnGridCenter;
																																																																															AppCompatButton btnGridCenter = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnGridCenter);
																																																																															if (btnGridCenter != null) {
																																																																																viewId5 = R.id.btnGridCross;
																																																																																AppCompatButton btnGridCross = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnGridCross);
																																																																																if (btnGridCross != null) {
																																																																																	viewId5 = R.id.btnGridSettings;
																																																																																	AppCompatImageButton btnGridSettings = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnGridSettings);
																																																																																	if (btnGridSettings != null) {
																																																																																		viewId5 = R.id.btnHighLightSettings;
																																																																																		// btnHighLightSettings and btnHighlightCompleted
																																																																																		// differ in the case of one letter. Each must match
																																																																																		// its R.id name exactly.
																																																																																		AppCompatImageButton btnHighLightSettings = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnHighLightSettings);
																																																																																		if (btnHighLightSettings != null) {
																																																																																			viewId5 = R.id.btnHighlightCompleted;
																																																																																			AppCompatButton btnHighlightCompleted = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnHighlightCompleted);
																																																																																			if (btnHighlightCompleted != null) {
																																																																																				viewId5 = R.id.btnRotateParking;
																																																																																				AppCompatButton btnRotateParking = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnRotateParking);
																																																																																				if (btnRotateParking != null) {
																																																																																					viewId5 = R.id.btnRulerSettings;
																																																																																					AppCompatImageButton btnRulerSettings = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnRulerSettings);
																																																																																					if (btnRulerSettings != null) {
																																																																																						viewId5 = R.id.btnRulers;
																																																																																						AppCompatImageButton btnRulers = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnRulers);
																																																																																						if (btnRulers != null) {
																																																																																							viewId5 = R.id.btnSelectionAlternative;
																																																																																							AppCompatButton btnSelectionAlternative = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnSelectionAlternative);
																																																																																							if (btnSelectionAlternative != null) {
																																																																																								viewId5 = R.id.btnSelectionContrast;
																																																																																								AppCompatButton btnSelectionContrast = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnSelectionContrast);
																																																																																								if (btnSelectionContrast != null) {
																																																																																									viewId5 = R.id.btnSelectionDark;
																																																																																									AppCompatButton btnSelectionDark = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnSelectionDark);
																																																																																									if (btnSelectionDark != null) {
																																																																																										viewId5 = R.id.btnSelectionLight;
																																																																																										AppCompatButton btnSelectionLight = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnSelectionLight);
																																																																																										if (btnSelectionLight != null) {
																																																																																											viewId5 = R.id.btnSelectionShadow;
																																																																																											AppCompatButton btnSelectionShadow = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnSelectionShadow);
																																																																																											if (btnSelectionShadow != null) {
																																																																																												viewId5 = R.id.btnViewAsBackStitch;
																																																																																												AppCompatButton btnViewAsBackStitch = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnViewAsBackStitch);
																																																																																												if (btnViewAsBackStitch != null) {
																																																																																													viewId5 = R.id.btnViewAsScheme;
																																																																																													AppCompatButton btnViewAsScheme = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnViewAsScheme);
																																																																																													if (btnViewAsScheme != null) {
																																																																																														viewId5 = R.id.btnViewAsStitches;
																																																																																														AppCompatButton btnViewAsStitches = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnViewAsStitches);
																																																																																														if (btnViewAsStitches != null) {
																																																																																															viewId5 = R.id.btnViewBackStitch;
																																																																																															AppCompatImageButton btnViewBackStitch = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnViewBackStitch);
																																																																																															if (btnViewBackStitch != null) {
																																																																																																viewId5 = R.id.btnViewBead;
																																																																																																AppCompatImageButton btnViewBead = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnViewBead);
																																																																																																if (btnViewBead != null) {
																																																																																																	viewId5 = R.id.btnViewCompleted;
																																																																																																	AppCompatButton btnViewCompleted = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnViewCompleted);
																																																																																																	if (btnViewCompleted != null) {
																																																																																																		viewId5 = R.id.btnViewCountersX;
																																																																																																		AppCompatButton btnViewCountersX = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnViewCountersX);
																																																																																																		if (btnViewCountersX != null) {
																																																																																																			viewId5 = R.id.btnViewCountersY;
																																																																																																			AppCompatButton btnViewCountersY = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnViewCountersY);
																																																																																																			if (btnViewCountersY != null) {
																																																																																																				viewId5 = R.id.btnViewFrenchKnot;
																																																																																																				AppCompatImageButton btnViewFrenchKnot = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnViewFrenchKnot);
																																																																																																				if (btnViewFrenchKnot != null) {
																																																																																																					viewId5 = R.id.btnViewFullStitch;
																																																																																																					AppCompatImageButton btnViewFullStitch = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnViewFullStitch);
																																																																																																					if (btnViewFullStitch != null) {
																																																																																																						viewId5 = R.id.btnViewHalfStitch;
																																																																																																						AppCompatImageButton btnViewHalfStitch = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnViewHalfStitch);
																																																																																																						if (btnViewHalfStitch != null) {
																																																																																																							viewId5 = R.id.btnViewNumbers;
																																																																																																							AppCompatButton btnViewNumbers = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnViewNumbers);
																																																																																																							if (btnViewNumbers != null) {
																																																																																																								viewId5 = R.id.btnViewSettings;
																																																																																																								// btnViewSettings is required here but is not among
																																																																																																								// SettingsPanelBinding's arguments.
																																																																																																								AppCompatImageButton btnViewSettings = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnViewSettings);
																																																																																																								if (btnViewSettings != null) {
																																																																																																									viewId5 = R.id.btnViewSpecialStitch;
																																																																																																									AppCompatImageButton btnViewSpecialStitch = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnViewSpecialStitch);
																																																																																																									if (btnViewSpecialStitch != null) {
																																																																																																										viewId5 = R.id.btnViewSymbols;
																																																																																																										AppCompatButton btnViewSymbols = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnViewSymbols);
																																																																																																										if (btnViewSymbols != null) {
																																																																																																											viewId5 = R.id.btnZigzagParking;
																																																																																																											AppCompatButton btnZigzagParking = (AppCompatButton) ViewBinder.z(viewSettingPanel, R.id.btnZigzagParking);
																																																																																																											if (btnZigzagParking != null) {
																																																																																																												viewId5 = R.id.btnZoomActual;
																																																																																																												AppCompatImageButton btnZoomActual = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnZoomActual);
																																																																																																												if (btnZoomActual != null) {
																																																																																																													viewId5 = R.id.btnZoomFitScreen;
																																																																																																													AppCompatImageButton btnZoomFitScreen = (AppCompatImageButton) ViewBinder.z(viewSettingPanel, R.id.btnZoomFitScreen);
																																																																																																													if (btnZoomFitScreen != null) {
																																																																																																														viewId5 = R.id.stitchesFilter;
																																																																																																														// stitchesFilter must be the app's
																																																																																																														// CustomHorizontalScrollView, the same class that
																																																																																																														// kinds 9, 10 and 11 require for hsvScroll.
																																																																																																														CustomHorizontalScrollView stitchesFilter = (CustomHorizontalScrollView) ViewBinder.z(viewSettingPanel, R.id.stitchesFilter);
																																																																																																														if (stitchesFilter != null) {
																																																																																																															viewId5 = R.id.textShowStitches;
																																																																																																															TextView textShowStitches = (TextView) ViewBinder.z(viewSettingPanel, R.id.textShowStitches);
																																																																																																															if (textShowStitches != null) {
																																																																																																																viewId5 = R.id.viewSettings;
																																																																																																																LinearLayout viewSettings = (LinearLayout) ViewBinder.z(viewSettingPanel, R.id.viewSettings);
																																																																																																																if (viewSettings != null) {
																																																																																																																	// the panel root must be a ConstraintLayout
																																																																																																																	ConstraintLayout viewSettingPanelRoot = (ConstraintLayout) viewSettingPanel;
																																																																																																																	// Takes thirty-five views in lookup order, without
																																																																																																																	// the panel root and without btnViewSettings.
																																																																																																																	SettingsPanelBinding viewSettingPanelBinding = new SettingsPanelBinding(btnDiagonalParking, btnGridAll, btnGridCenter, btnGridCross, btnGridSettings, btnHighLightSettings, btnHighlightCompleted, btnRotateParking, btnRulerSettings, btnRulers, btnSelectionAlternative, btnSelectionContrast, btnSelectionDark, btnSelectionLight, btnSelectionShadow, btnViewAsBackStitch, btnViewAsScheme, btnViewAsStitches, btnViewBackStitch, btnViewBead, btnViewCompleted, btnViewCountersX, btnViewCountersY, btnViewFrenchKnot, btnViewFullStitch, btnViewHalfStitch, btnViewNumbers, btnViewSpecialStitch, btnViewSymbols, btnZigzagParking, btnZoomActual, btnZoomFitScreen, stitchesFilter, textShowStitches, viewSettings);

																																																																																																																	// The last root-level id. A null here throws
																																																																																																																	// immediately below, with viewId resolved through
																																																																																																																	// the root view.
																																																																																																																	viewId = R.id.viewSettingsPanelScroll;
																																																																																																																	NestedScrollView viewSettingsPanelScroll = (NestedScrollView) ViewBinder.z(view, R.id.viewSettingsPanelScroll);
																																																																																																																	if (viewSettingsPanelScroll != null) {
																																																																																																																		// PatternViewBinding gets the root cast to
																																																																																																																		// FrameLayout, the root-level views and both panel
																																																																																																																		// bindings. A root that is not a FrameLayout fails
																																																																																																																		// here, after every lookup in the branch has
																																																																																																																		// succeeded.
																																																																																																																		return new PatternViewBinding((FrameLayout) view, btnDebugBack, btnDebugBg, btnDebugFront, debugButtons, konfettiView, listGoals, modeHint, patternView, fabricPopupBinding, settingsPanelScroll, toolbarHost, toolbarOverlay, tvLoading, viewSettingPanelBinding, viewSettingsPanelScroll);
																																																																																																																	}
																																																																																																																	// Reached only when viewSettingsPanelScroll is
																																																																																																																	// absent, since every other failure leaves this
																																																																																																																	// block earlier.
																																																																																																																	String missingId = view.getResources().getResourceName(viewId);
																																																																																																																	throw new NullPointerException("Missing required view with ID: " + missingId);
																																																																																																																}
																																																																																																															}
																																																																																																														}
																																																																																																													}
																																																																																																												}
																																																																																																											}
																																																																																																										}
																																																																																																									}
																																																																																																								}
																																																																																																							}
																																																																																																						}
																																																																																																					}
																																																																																																				}
																																																																																																			}
																																																																																																		}
																																																																																																	}
																																																																																																}
																																																																																															}
																																																																																														}
																																																																																													}
																																																																																												}
																																																																																											}
																																																																																										}
																																																																																									}
																																																																																								}
																																																																																							}
																																																																																						}
																																																																																					}
																																																																																				}
																																																																																			}
																																																																																		}
																																																																																	}
																																																																																}
																																																																															}
																																																																														}
																																																																													}
																																																																													// Reached when any of the thirty-six
																																																																													// viewSettingPanel children is absent. The name is
																																																																													// resolved through viewSettingPanel, the parent that
																																																																													// id was looked up under.
																																																																													String missingId5 = viewSettingPanel.getResources().getResourceName(viewId5);
																																																																													throw new NullPointerException("Missing required view with ID: " + missingId5);
																																																																												}
																																																																											}
																																																																										}
																																																																									}
																																																																								}
																																																																								// Reached when settingsPanelScroll, toolbarHost,
																																																																								// toolbarOverlay, tvLoading or viewSettingPanel is
																																																																								// absent. viewId holds whichever of them failed
																																																																								// first.
																																																																								String missingId = view.getResources().getResourceName(viewId);
																																																																								throw new NullPointerException("Missing required view with ID: " + missingId);
																																																																							}
																																																																							// Reached only when tabLayout under settingsPanel is
																																																																							// absent, because the statsPage chain has fully
																																																																							// succeeded by this point.
																																																																							String missingId2 = settingsPanel.getResources().getResourceName(viewId2);
																																																																							throw new NullPointerException("Missing required view with ID: " + missingId2);
																																																																						}
																																																																					}
																																																																				}
																																																																			}
																																																																		}
																																																																	}
																																																																}
																																																															}
																																																														}
																																																													}
																																																												}
																																																											}
																																																										}
																																																										// Reached when one of the thirteen statsPage
																																																										// children is absent. viewId4 is resolved through
																																																										// statsPage's resources.
																																																										String missingId4 = statsPage.getResources().getResourceName(viewId4);
																																																										throw new NullPointerException("Missing required view with ID: " + missingId4);
																																																									}
																																																								}
																																																								// Reached when pages or statsPage is absent under
																																																								// settingsPanel. viewId2 tells which one.
																																																								String missingId2 = settingsPanel.getResources().getResourceName(viewId2);
																																																								throw new NullPointerException("Missing required view with ID: " + missingId2);
																																																							}
																																																						}
																																																					}
																																																				}
																																																			}
																																																		}
																																																	}
																																																}
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																	// Reached when one of the thirty-nine optionsPage
																	// children is absent.
																	String missingId3 = optionsPage.getResources().getResourceName(viewId3);
																	throw new NullPointerException("Missing required view with ID: " + missingId3);
																}
															}
														}
													}
													// Reached when btnClosePanel, btnExit, btnShowMenu
													// or optionsPage is absent under settingsPanel.
													String missingId2 = settingsPanel.getResources().getResourceName(viewId2);
													throw new NullPointerException("Missing required view with ID: " + missingId2);
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Reached when one of the first nine root-level ids, btnDebugBack through
				// settingsPanel, is absent.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 6 is an activity branch that requires only statusBarColor and toolbar, with a
			// ConstraintLayout root. Kind 12 checks the same two ids and root class and differs
			// only in returning StatusToolbarConstraintBinding. Kind 8 differs by requiring a
			// RelativeLayout root.
			case 6: {
				ComponentActivity activity = (ComponentActivity) o;
				Intrinsics.g(activity, "activity");
				View view = Tasks.i(activity);

				int viewId = R.id.statusBarColor;
				FrameLayout statusBarColor = (FrameLayout) ViewBinder.z(view, R.id.statusBarColor);
				if (statusBarColor != null) {
					viewId = R.id.toolbar;
					Toolbar toolbar = (Toolbar) ViewBinder.z(view, R.id.toolbar);
					if (toolbar != null) {
						// the root must be a ConstraintLayout
						ConstraintLayout rootView = (ConstraintLayout) view;
						// Only the two child views are passed; the root is cast but not handed
						// over.
						return new StatusToolbarBinding(statusBarColor, toolbar);
					}
				}
				// Reached when statusBarColor or toolbar is absent. For example, a layout with
				// statusBarColor but no toolbar reports R.id.toolbar.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 7 is a fragment branch with three nested containers, pages, results and
			// settings, each checked under its own counter, followed by four tab views on the
			// root. Failures inside a container are named through that container's resources.
			// Failures of a container itself, or of the root-level tab views, are named through
			// the root's resources.
			case 7: {
				Fragment fragment = (Fragment) o;
				Intrinsics.g(fragment, "fragment");
				View view = fragment.S();

				int viewId = R.id.pages;
				// pages stays an untyped View until its children are found, then is cast to
				// ConstraintLayout.
				View pages = ViewBinder.z(view, R.id.pages);
				if (pages != null) {

					// The pages children are tracked with viewId2. InputFormBinding receives
					// eleven of them; pbDesignDetection and the seven text views are required to
					// exist but are not passed on.
					int viewId2 = R.id.btnEndChartPage;
					Button btnEndChartPage = (Button) ViewBinder.z(pages, R.id.btnEndChartPage);
					if (btnEndChartPage != null) {
						viewId2 = R.id.btnShowSettings;
						AppCompatButton btnShowSettings = (AppCompatButton) ViewBinder.z(pages, R.id.btnShowSettings);
						if (btnShowSettings != null) {
							viewId2 = R.id.btnSinglePagePalette;
							Button btnSinglePagePalette = (Button) ViewBinder.z(pages, R.id.btnSinglePagePalette);
							if (btnSinglePagePalette != null) {
								ConstraintLayout controls = (ConstraintLayout) ViewBinder.z(pages, R.id.controls);
								viewId2 = R.id.etFirstPage;
								// The four EditText lookups for first and last page and first and
								// last palette run in that order, and all four are passed to
								// InputFormBinding.
								EditText etFirstPage = (EditText) ViewBinder.z(pages, R.id.etFirstPage);
								if (etFirstPage != null) {
									viewId2 = R.id.etFirstPalette;
									EditText etFirstPalette = (EditText) ViewBinder.z(pages, R.id.etFirstPalette);
									if (etFirstPalette != null) {
										viewId2 = R.id.etLastPage;
										EditText etLastPage = (EditText) ViewBinder.z(pages, R.id.etLastPage);
										if (etLastPage != null) {
											viewId2 = R.id.etLastPalette;
											EditText etLastPalette = (EditText) ViewBinder.z(pages, R.id.etLastPalette);
											if (etLastPalette != null) {
												viewId2 = R.id.listPages;
												RecyclerView listPages = (RecyclerView) ViewBinder.z(pages, R.id.listPages);
												if (listPages != null) {
													viewId2 = R.id.pbDesignDetection;
													ProgressBar pbDesignDetection = (ProgressBar) ViewBinder.z(pages, R.id.pbDesignDetection);
													if (pbDesignDetection != null) {
														viewId2 = R.id.settingsDetectionProgress;
														ConstraintLayout settingsDetectionProgress = (ConstraintLayout) ViewBinder.z(pages, R.id.settingsDetectionProgress);
														if (settingsDetectionProgress != null) {
															viewId2 = R.id.switchOverlap;
															// switchOverlap and switchPagesInRow must be the
															// app's SwitcherButton class.
															SwitcherButton switchOverlap = (SwitcherButton) ViewBinder.z(pages, R.id.switchOverlap);
															if (switchOverlap != null) {
																viewId2 = R.id.switchPagesInRow;
																SwitcherButton switchPagesInRow = (SwitcherButton) ViewBinder.z(pages, R.id.switchPagesInRow);
																if (switchPagesInRow != null) {
																	viewId2 = R.id.textOnlyChartPages;
																	// textOnlyChartPages and textOnlyPalettePages must
																	// be AppCompatTextView, while the text views after
																	// them are plain TextView casts.
																	AppCompatTextView textOnlyChartPages = (AppCompatTextView) ViewBinder.z(pages, R.id.textOnlyChartPages);
																	if (textOnlyChartPages != null) {
																		viewId2 = R.id.textOnlyPalettePages;
																		AppCompatTextView textOnlyPalettePages = (AppCompatTextView) ViewBinder.z(pages, R.id.textOnlyPalettePages);
																		if (textOnlyPalettePages != null) {
																			viewId2 = R.id.textPagesOverlap;
																			TextView textPagesOverlap = (TextView) ViewBinder.z(pages, R.id.textPagesOverlap);
																			if (textPagesOverlap != null) {
																				viewId2 = R.id.tvChartPages;
																				TextView tvChartPages = (TextView) ViewBinder.z(pages, R.id.tvChartPages);
																				if (tvChartPages != null) {
																					viewId2 = R.id.tvChartTo;
																					TextView tvChartTo = (TextView) ViewBinder.z(pages, R.id.tvChartTo);
																					if (tvChartTo != null) {
																						viewId2 = R.id.tvPalettePages;
																						TextView tvPalettePages = (TextView) ViewBinder.z(pages, R.id.tvPalettePages);
																						if (tvPalettePages != null) {
																							viewId2 = R.id.tvPaletteTo;
																							TextView tvPaletteTo = (TextView) ViewBinder.z(pages, R.id.tvPaletteTo);
																							if (tvPaletteTo != null) {
																								// the page root must be a ConstraintLayout
																								ConstraintLayout pagesRoot = (ConstraintLayout) pages;
																								// Built from btnEndChartPage through
																								// switchPagesInRow, skipping the ProgressBar and all
																								// text views. The pages container itself is only
																								// cast, not passed.
																								InputFormBinding inputFormBinding = new InputFormBinding(btnEndChartPage, btnShowSettings, btnSinglePagePalette, etFirstPage, etFirstPalette, etLastPage, etLastPalette, listPages, settingsDetectionProgress, switchOverlap, switchPagesInRow);

																								// Back to the root and viewId: results is the second
																								// container, and its seven children are tracked with
																								// viewId3.
																								viewId = R.id.results;
																								View results = ViewBinder.z(view, R.id.results);
																								if (results != null) {

																									int viewId3 = R.id.btnSaveResult;
																									AppCompatButton btnSaveResult = (AppCompatButton) ViewBinder.z(results, R.id.btnSaveResult);
																									if (btnSaveResult != null) {
																										viewId3 = R.id.btnStopProcessing;
																										AppCompatButton btnStopProcessing = (AppCompatButton) ViewBinder.z(results, R.id.btnStopProcessing);
																										if (btnStopProcessing != null) {
																											viewId3 = R.id.imagePreview;
																											// imagePreview must be a PhotoView from the
																											// PhotoView library, the same class the default
																											// branch requires for resultImageView and
																											// settingsImageView.
																											PhotoView imagePreview = (PhotoView) ViewBinder.z(results, R.id.imagePreview);
																											if (imagePreview != null) {
																												viewId3 = R.id.listMaterials;
																												RecyclerView listMaterials = (RecyclerView) ViewBinder.z(results, R.id.listMaterials);
																												if (listMaterials != null) {
																													viewId3 = R.id.progressProcess;
																													ProgressBar progressProcess = (ProgressBar) ViewBinder.z(results, R.id.progressProcess);
																													if (progressProcess != null) {
																														viewId3 = R.id.textProcessingStatus;
																														TextView textProcessingStatus = (TextView) ViewBinder.z(results, R.id.textProcessingStatus);
																														if (textProcessingStatus != null) {
																															viewId3 = R.id.textResultStatus;
																															TextView textResultStatus = (TextView) ViewBinder.z(results, R.id.textResultStatus);
																															if (textResultStatus != null) {
																																// the results root must be a ConstraintLayout
																																ConstraintLayout resultsRoot = (ConstraintLayout) results;
																																// All seven results views are passed in lookup
																																// order; results itself is only cast to
																																// ConstraintLayout.
																																FabricPopupBinding resultsBinding = new FabricPopupBinding(btnSaveResult, btnStopProcessing, imagePreview, listMaterials, progressProcess, textProcessingStatus, textResultStatus);

																																// settings is the third container, and its thirty
																																// children are tracked with viewId4.
																																viewId = R.id.settings;
																																View settings = ViewBinder.z(view, R.id.settings);
																																if (settings != null) {

																																	int viewId4 = R.id.btnStartProcessing;
																																	AppCompatButton btnStartProcessing = (AppCompatButton) ViewBinder.z(settings, R.id.btnStartProcessing);
																																	if (btnStartProcessing != null) {
																																		viewId4 = R.id.checkAlternativeFonts;
																																		// All twenty-three check-box ids that follow are
																																		// cast to CheckBox, so a Switch or another
																																		// CompoundButton under any of them fails the cast.
																																		CheckBox checkAlternativeFonts = (CheckBox) ViewBinder.z(settings, R.id.checkAlternativeFonts);
																																		if (checkAlternativeFonts != null) {
																																			viewId4 = R.id.checkDMC032isKreinik;
																																			CheckBox checkDMC032isKreinik = (CheckBox) ViewBinder.z(settings, R.id.checkDMC032isKreinik);
																																			if (checkDMC032isKreinik != null) {
																																				viewId4 = R.id.checkDetectBackStitches;
																																				CheckBox checkDetectBackStitches = (CheckBox) ViewBinder.z(settings, R.id.checkDetectBackStitches);
																																				if (checkDetectBackStitches != null) {
																																					viewId4 = R.id.checkDetectDiagonalStitches;
																																					CheckBox checkDetectDiagonalStitches = (CheckBox) ViewBinder.z(settings, R.id.checkDetectDiagonalStitches);
																																					if (checkDetectDiagonalStitches != null) {
																																						viewId4 = R.id.checkDetectHalfStitches;
																																						CheckBox checkDetectHalfStitches = (CheckBox) ViewBinder.z(settings, R.id.checkDetectHalfStitches);
																																						if (checkDetectHalfStitches != null) {
																																							viewId4 = R.id.checkFilterGridLines;
																																							CheckBox checkFilterGridLines = (CheckBox) ViewBinder.z(settings, R.id.checkFilterGridLines);
																																							if (checkFilterGridLines != null) {
																																								viewId4 = R.id.checkFilterSmallDiagonalLines;
																																								CheckBox checkFilterSmallDiagonalLines = (CheckBox) ViewBinder.z(settings, R.id.checkFilterSmallDiagonalLines);
																																								if (checkFilterSmallDiagonalLines != null) {
																																									viewId4 = R.id.checkGridFatLines;
																																									CheckBox checkGridFatLines = (CheckBox) ViewBinder.z(settings, R.id.checkGridFatLines);
																																									if (checkGridFatLines != null) {
																																										viewId4 = R.id.checkGridWithoutColorLines;
																																										CheckBox checkGridWithoutColorLines = (CheckBox) ViewBinder.z(settings, R.id.checkGridWithoutColorLines);
																																										if (checkGridWithoutColorLines != null) {
																																											viewId4 = R.id.checkHaveBlends;
																																											CheckBox checkHaveBlends = (CheckBox) ViewBinder.z(settings, R.id.checkHaveBlends);
																																											if (checkHaveBlends != null) {
																																												viewId4 = R.id.checkIgnore2charDMC;
																																												CheckBox checkIgnore2charDMC = (CheckBox) ViewBinder.z(settings, R.id.checkIgnore2charDMC);
																																												if (checkIgnore2charDMC != null) {
																																													viewId4 = R.id.checkIgnoreBrackets;
																																													CheckBox checkIgnoreBrackets = (CheckBox) ViewBinder.z(settings, R.id.checkIgnoreBrackets);
																																													if (checkIgnoreBrackets != null) {
																																														viewId4 = R.id.checkIgnoreDifferentCrossStitchFonts;
																																														CheckBox checkIgnoreDifferentCrossStitchFonts = (CheckBox) ViewBinder.z(settings, R.id.checkIgnoreDifferentCrossStitchFonts);
																																														if (checkIgnoreDifferentCrossStitchFonts != null) {
																																															viewId4 = R.id.checkIgnoreSymbolColors;
																																															CheckBox checkIgnoreSymbolColors = (CheckBox) ViewBinder.z(settings, R.id.checkIgnoreSymbolColors);
																																															if (checkIgnoreSymbolColors != null) {
																																																viewId4 = R.id.checkIgnoreWhite;
																																																CheckBox checkIgnoreWhite = (CheckBox) ViewBinder.z(settings, R.id.checkIgnoreWhite);
																																																if (checkIgnoreWhite != null) {
																																																	viewId4 = R.id.checkNextIsBlend;
																																																	CheckBox checkNextIsBlend = (CheckBox) ViewBinder.z(settings, R.id.checkNextIsBlend);
																																																	if (checkNextIsBlend != null) {
																																																		viewId4 = R.id.checkOnlySinglePaletteSymbols;
																																																		CheckBox checkOnlySinglePaletteSymbols = (CheckBox) ViewBinder.z(settings, R.id.checkOnlySinglePaletteSymbols);
																																																		if (checkOnlySinglePaletteSymbols != null) {
																																																			viewId4 = R.id.checkPrevIsBlend;
																																																			CheckBox checkPrevIsBlend = (CheckBox) ViewBinder.z(settings, R.id.checkPrevIsBlend);
																																																			if (checkPrevIsBlend != null) {
																																																				viewId4 = R.id.checkSeparateWords;
																																																				CheckBox checkSeparateWords = (CheckBox) ViewBinder.z(settings, R.id.checkSeparateWords);
																																																				if (checkSeparateWords != null) {
																																																					viewId4 = R.id.checkSortByCode;
																																																					CheckBox checkSortByCode = (CheckBox) ViewBinder.z(settings, R.id.checkSortByCode);
																																																					if (checkSortByCode != null) {
																																																						viewId4 = R.id.checkSymbolIdCharCode;
																																																						CheckBox checkSymbolIdCharCode = (CheckBox) ViewBinder.z(settings, R.id.checkSymbolIdCharCode);
																																																						if (checkSymbolIdCharCode != null) {
																																																							viewId4 = R.id.checkSymbolPositionCharCode;
																																																							CheckBox checkSymbolPositionCharCode = (CheckBox) ViewBinder.z(settings, R.id.checkSymbolPositionCharCode);
																																																							if (checkSymbolPositionCharCode != null) {
																																																								viewId4 = R.id.checkUseRects;
																																																								CheckBox checkUseRects = (CheckBox) ViewBinder.z(settings, R.id.checkUseRects);
																																																								if (checkUseRects != null) {
																																																									viewId4 = R.id.spinPalette;
																																																									// spinPalette must be a Spinner. It is the last view
																																																									// passed to SettingsCheckBoxesBinding; the five text
																																																									// views after it are checked only for presence.
																																																									Spinner spinPalette = (Spinner) ViewBinder.z(settings, R.id.spinPalette);
																																																									if (spinPalette != null) {
																																																										viewId4 = R.id.textColors;
																																																										TextView textColors = (TextView) ViewBinder.z(settings, R.id.textColors);
																																																										if (textColors != null) {
																																																											viewId4 = R.id.textGrid;
																																																											TextView textGrid = (TextView) ViewBinder.z(settings, R.id.textGrid);
																																																											if (textGrid != null) {
																																																												viewId4 = R.id.textPalette;
																																																												TextView textPalette = (TextView) ViewBinder.z(settings, R.id.textPalette);
																																																												if (textPalette != null) {
																																																													viewId4 = R.id.textStitches;
																																																													TextView textStitches = (TextView) ViewBinder.z(settings, R.id.textStitches);
																																																													if (textStitches != null) {
																																																														viewId4 = R.id.textSymbols;
																																																														TextView textSymbols = (TextView) ViewBinder.z(settings, R.id.textSymbols);
																																																														if (textSymbols != null) {
																																																															// the settings root must be a ConstraintLayout
																																																															ConstraintLayout settingsRoot = (ConstraintLayout) settings;
																																																															// Receives btnStartProcessing, the twenty-three
																																																															// check boxes and spinPalette, in lookup order.
																																																															SettingsCheckBoxesBinding settingsBinding = new SettingsCheckBoxesBinding(btnStartProcessing, checkAlternativeFonts, checkDMC032isKreinik, checkDetectBackStitches, checkDetectDiagonalStitches, checkDetectHalfStitches, checkFilterGridLines, checkFilterSmallDiagonalLines, checkGridFatLines, checkGridWithoutColorLines, checkHaveBlends, checkIgnore2charDMC, checkIgnoreBrackets, checkIgnoreDifferentCrossStitchFonts, checkIgnoreSymbolColors, checkIgnoreWhite, checkNextIsBlend, checkOnlySinglePaletteSymbols, checkPrevIsBlend, checkSeparateWords, checkSortByCode, checkSymbolIdCharCode, checkSymbolPositionCharCode, checkUseRects, spinPalette);

																																																															// The four remaining ids sit on the root again: the
																																																															// tab layout and three ConstraintLayout tab
																																																															// containers.
																																																															viewId = R.id.tabLayout;
																																																															TabLayout tabLayout = (TabLayout) ViewBinder.z(view, R.id.tabLayout);
																																																															if (tabLayout != null) {
																																																																viewId = R.id.tabPages;
																																																																ConstraintLayout tabPages = (ConstraintLayout) ViewBinder.z(view, R.id.tabPages);
																																																																if (tabPages != null) {
																																																																	viewId = R.id.tabResult;
																																																																	ConstraintLayout tabResult = (ConstraintLayout) ViewBinder.z(view, R.id.tabResult);
																																																																	if (tabResult != null) {
																																																																		viewId = R.id.tabSettings;
																																																																		ConstraintLayout tabSettings = (ConstraintLayout) ViewBinder.z(view, R.id.tabSettings);
																																																																		if (tabSettings != null) {
																																																																			// MainTabsBinding gets the root cast to
																																																																			// ConstraintLayout, the three sub-bindings and the
																																																																			// four tab views. The cast here is the last check of
																																																																			// the branch.
																																																																			return new MainTabsBinding((ConstraintLayout) view, inputFormBinding, resultsBinding, settingsBinding, tabLayout, tabPages, tabResult, tabSettings);
																																																																		}
																																																																	}
																																																																}
																																																															}
																																																															// Reached when tabLayout, tabPages, tabResult or
																																																															// tabSettings is absent.
																																																															String missingId = view.getResources().getResourceName(viewId);
																																																															throw new NullPointerException("Missing required view with ID: " + missingId);
																																																														}
																																																													}
																																																												}
																																																											}
																																																										}
																																																									}
																																																								}
																																																							}
																																																						}
																																																					}
																																																				}
																																																			}
																																																		}
																																																	}
																																																}
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																	// Reached when one of the thirty settings children
																																	// is absent.
																																	String missingId4 = settings.getResources().getResourceName(viewId4);
																																	throw new NullPointerException("Missing required view with ID: " + missingId4);
																																}
																																// Reached when the settings container itself is
																																// absent.
																																String missingId = view.getResources().getResourceName(viewId);
																																throw new NullPointerException("Missing required view with ID: " + missingId);
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																									// Reached when one of the seven results children is
																									// absent.
																									String missingId3 = results.getResources().getResourceName(viewId3);
																									throw new NullPointerException("Missing required view with ID: " + missingId3);
																								}
																								// Reached when the results container itself is
																								// absent.
																								String missingId = view.getResources().getResourceName(viewId);
																								throw new NullPointerException("Missing required view with ID: " + missingId);
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					// Reached when one of the pages children is absent. viewId2 is resolved
					// through pages' resources.
					String missingId2 = pages.getResources().getResourceName(viewId2);
					throw new NullPointerException("Missing required view with ID: " + missingId2);
				}
				// Reached only when pages itself is absent, the first lookup of this branch.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 8 mirrors kinds 6 and 12 with the same two ids, but it requires a
			// RelativeLayout root and returns StatusToolbarRelativeBinding. Kind 1 uses the same
			// root class and ids plus textVersionName.
			case 8: {
				ComponentActivity activity = (ComponentActivity) o;
				Intrinsics.g(activity, "activity");
				View view = Tasks.i(activity);

				int viewId = R.id.statusBarColor;
				FrameLayout statusBarColor = (FrameLayout) ViewBinder.z(view, R.id.statusBarColor);
				if (statusBarColor != null) {
					viewId = R.id.toolbar;
					Toolbar toolbar = (Toolbar) ViewBinder.z(view, R.id.toolbar);
					if (toolbar != null) {
						// the root must be a RelativeLayout
						RelativeLayout rootView = (RelativeLayout) view;
						// Only statusBarColor and toolbar are passed; the RelativeLayout cast
						// above serves as a type check.
						return new StatusToolbarRelativeBinding(statusBarColor, toolbar);
					}
				}
				// Reached when statusBarColor or toolbar is absent.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 9 is a fragment branch with five ids. hsvScroll is looked up and cast to
			// CustomHorizontalScrollView but is not passed to OrganizerListBinding, which takes
			// the root as a FrameLayout plus the other four views.
			case 9: {
				Fragment fragment = (Fragment) o;
				Intrinsics.g(fragment, "fragment");
				View view = fragment.S();

				int viewId = R.id.btnPrint;
				AppCompatButton btnPrint = (AppCompatButton) ViewBinder.z(view, R.id.btnPrint);
				if (btnPrint != null) {
					viewId = R.id.hsvScroll;
					CustomHorizontalScrollView hsvScroll = (CustomHorizontalScrollView) ViewBinder.z(view, R.id.hsvScroll);
					if (hsvScroll != null) {
						viewId = R.id.listMaterials;
						RecyclerView listMaterials = (RecyclerView) ViewBinder.z(view, R.id.listMaterials);
						if (listMaterials != null) {
							viewId = R.id.tableHeader;
							// tableHeader must be an OrganizerListHeaderView here, while kinds 10
							// and 11 cast the same id to MaterialsListHeaderView and
							// UsageListHeaderView. Each layout must supply the class its kind
							// expects, or the cast throws.
							OrganizerListHeaderView tableHeader = (OrganizerListHeaderView) ViewBinder.z(view, R.id.tableHeader);
							if (tableHeader != null) {
								viewId = R.id.textDizeWarning;
								// textDizeWarning is used exactly as named, for both the id and
								// the variable.
								TextView textDizeWarning = (TextView) ViewBinder.z(view, R.id.textDizeWarning);
								if (textDizeWarning != null) {
									return new OrganizerListBinding((FrameLayout) view, btnPrint, listMaterials, tableHeader, textDizeWarning);
								}
							}
						}
					}
				}
				// Reached when any of the five lookups is null.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 10 requires five ids and, like kind 9, checks hsvScroll without passing it.
			// MaterialsListBinding takes the root as a FrameLayout plus listMaterials, loading,
			// tableHeader and tableTotal.
			case 10: {
				Fragment fragment = (Fragment) o;
				Intrinsics.g(fragment, "fragment");
				View view = fragment.S();

				int viewId = R.id.hsvScroll;
				CustomHorizontalScrollView hsvScroll = (CustomHorizontalScrollView) ViewBinder.z(view, R.id.hsvScroll);
				if (hsvScroll != null) {
					viewId = R.id.listMaterials;
					RecyclerView listMaterials = (RecyclerView) ViewBinder.z(view, R.id.listMaterials);
					if (listMaterials != null) {
						viewId = R.id.loading;
						ProgressBar loading = (ProgressBar) ViewBinder.z(view, R.id.loading);
						if (loading != null) {
							viewId = R.id.tableHeader;
							MaterialsListHeaderView tableHeader = (MaterialsListHeaderView) ViewBinder.z(view, R.id.tableHeader);
							if (tableHeader != null) {
								viewId = R.id.tableTotal;
								// tableTotal must be a MaterialsListRowView, the only row-view
								// class required by any kind in this switch.
								MaterialsListRowView tableTotal = (MaterialsListRowView) ViewBinder.z(view, R.id.tableTotal);
								if (tableTotal != null) {
									return new MaterialsListBinding((FrameLayout) view, listMaterials, loading, tableHeader, tableTotal);
								}
							}
						}
					}
				}
				// Reached when any of the five lookups is null.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 11 requires eight ids and passes seven of them, with hsvScroll again checked
			// but left out, to UsageListBinding along with the root as a FrameLayout.
			case 11: {
				Fragment fragment = (Fragment) o;
				Intrinsics.g(fragment, "fragment");
				View view = fragment.S();

				int viewId = R.id.btnExport;
				AppCompatButton btnExport = (AppCompatButton) ViewBinder.z(view, R.id.btnExport);
				if (btnExport != null) {
					viewId = R.id.btnSettings;
					AppCompatButton btnSettings = (AppCompatButton) ViewBinder.z(view, R.id.btnSettings);
					if (btnSettings != null) {
						viewId = R.id.hsvScroll;
						CustomHorizontalScrollView hsvScroll = (CustomHorizontalScrollView) ViewBinder.z(view, R.id.hsvScroll);
						if (hsvScroll != null) {
							viewId = R.id.listUsageReport;
							RecyclerView listUsageReport = (RecyclerView) ViewBinder.z(view, R.id.listUsageReport);
							if (listUsageReport != null) {
								viewId = R.id.loading;
								// Kinds 10 and 11 use the id loading for their ProgressBar, while
								// kinds 2 and 3 use loadingProgress, so these are distinct ids.
								ProgressBar loading = (ProgressBar) ViewBinder.z(view, R.id.loading);
								if (loading != null) {
									viewId = R.id.tableHeader;
									UsageListHeaderView tableHeader = (UsageListHeaderView) ViewBinder.z(view, R.id.tableHeader);
									if (tableHeader != null) {
										viewId = R.id.textFabricInfo;
										TextView textFabricInfo = (TextView) ViewBinder.z(view, R.id.textFabricInfo);
										if (textFabricInfo != null) {
											viewId = R.id.textSizeInfo;
											TextView textSizeInfo = (TextView) ViewBinder.z(view, R.id.textSizeInfo);
											if (textSizeInfo != null) {
												return new UsageListBinding((FrameLayout) view, btnExport, btnSettings, listUsageReport, loading, tableHeader, textFabricInfo, textSizeInfo);
											}
										}
									}
								}
							}
						}
					}
				}
				// Reached when any of the eight lookups is null.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Kind 12 is an activity branch with the same two ids and the same ConstraintLayout
			// root as kind 6. Only the returned class, StatusToolbarConstraintBinding, differs.
			case 12: {
				ComponentActivity activity = (ComponentActivity) o;
				Intrinsics.g(activity, "activity");
				View view = Tasks.i(activity);

				int viewId = R.id.statusBarColor;
				FrameLayout statusBarColor = (FrameLayout) ViewBinder.z(view, R.id.statusBarColor);
				if (statusBarColor != null) {
					viewId = R.id.toolbar;
					Toolbar toolbar = (Toolbar) ViewBinder.z(view, R.id.toolbar);
					if (toolbar != null) {
						// the root must be a ConstraintLayout
						ConstraintLayout rootView = (ConstraintLayout) view;
						// Only statusBarColor and toolbar are passed to the constructor.
						return new StatusToolbarConstraintBinding(statusBarColor, toolbar);
					}
				}
				// Reached when statusBarColor or toolbar is absent.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
			// Every kind outside 0 to 12 reaches this fragment branch. It builds a
			// TabsHeaderBinding from three root buttons, the tab layout and three nested tab
			// containers, tabCrop, tabResult and tabSettings, whose children are tracked with
			// viewId2, viewId3 and viewId4.
			default: {
				Fragment fragment = (Fragment) o;
				Intrinsics.g(fragment, "fragment");
				View view = fragment.S();

				// The three root buttons are all cast to Button. An AppCompatButton instance still
				// passes, since it extends Button.
				int viewId = R.id.btnCommitCrop;
				Button btnCommitCrop = (Button) ViewBinder.z(view, R.id.btnCommitCrop);
				if (btnCommitCrop != null) {
					viewId = R.id.btnCommitSettings;
					Button btnCommitSettings = (Button) ViewBinder.z(view, R.id.btnCommitSettings);
					if (btnCommitSettings != null) {
						viewId = R.id.btnSaveResult;
						Button btnSaveResult = (Button) ViewBinder.z(view, R.id.btnSaveResult);
						if (btnSaveResult != null) {
							viewId = R.id.tabCrop;
							// tabCrop is checked for four children under viewId2 before it is cast
							// to ConstraintLayout for CropTabBinding.
							View tabCrop = ViewBinder.z(view, R.id.tabCrop);
							if (tabCrop != null) {

								int viewId2 = R.id.btnRotateLeft;
								ImageButton btnRotateLeft = (ImageButton) ViewBinder.z(tabCrop, R.id.btnRotateLeft);
								if (btnRotateLeft != null) {
									viewId2 = R.id.btnRotateRight;
									ImageButton btnRotateRight = (ImageButton) ViewBinder.z(tabCrop, R.id.btnRotateRight);
									if (btnRotateRight != null) {
										viewId2 = R.id.cropImageView;
										// cropImageView must be a CropImageView from the cropper
										// library. editAspectRatio after it is an EditText.
										CropImageView cropImageView = (CropImageView) ViewBinder.z(tabCrop, R.id.cropImageView);
										if (cropImageView != null) {
											viewId2 = R.id.editAspectRatio;
											EditText editAspectRatio = (EditText) ViewBinder.z(tabCrop, R.id.editAspectRatio);
											if (editAspectRatio != null) {
												// Built before tabLayout is looked up; a later
												// failure discards it along with the exception.
												CropTabBinding cropTabBinding = new CropTabBinding((ConstraintLayout) tabCrop, btnRotateLeft, btnRotateRight, cropImageView, editAspectRatio);
												// Returns to the root and viewId. tabLayout and then
												// tabResult are root-level ids, and a failure of
												// either throws through the root's resources.
												viewId = R.id.tabLayout;
												TabLayout tabLayout = (TabLayout) ViewBinder.z(view, R.id.tabLayout);
												if (tabLayout != null) {
													viewId = R.id.tabResult;
													View tabResult = ViewBinder.z(view, R.id.tabResult);
													if (tabResult != null) {
														// Five children are required under tabResult,
														// tracked with viewId3. All five are passed to
														// PlaceholderBinding, with tabResult cast to
														// ConstraintLayout.
														int viewId3 = R.id.pbProcess;
														ProgressBar pbProcess = (ProgressBar) ViewBinder.z(tabResult, R.id.pbProcess);
														if (pbProcess != null) {
															viewId3 = R.id.resultImageView;
															PhotoView resultImageView = (PhotoView) ViewBinder.z(tabResult, R.id.resultImageView);
															if (resultImageView != null) {
																viewId3 = R.id.rvMaterials;
																RecyclerView rvMaterials = (RecyclerView) ViewBinder.z(tabResult, R.id.rvMaterials);
																if (rvMaterials != null) {
																	viewId3 = R.id.tvProcessingStatus;
																	TextView tvProcessingStatus = (TextView) ViewBinder.z(tabResult, R.id.tvProcessingStatus);
																	if (tvProcessingStatus != null) {
																		viewId3 = R.id.tvResultInfo;
																		TextView tvResultInfo = (TextView) ViewBinder.z(tabResult, R.id.tvResultInfo);
																		if (tvResultInfo != null) {
																			PlaceholderBinding resultTabBinding = new PlaceholderBinding((ConstraintLayout) tabResult, pbProcess, resultImageView, rvMaterials, tvProcessingStatus, tvResultInfo);
																			// tabSettings is the last container and is looked up
																			// on the root. Its absence is reported by the
																			// root-level throw that follows its chain, not by
																			// the throw that uses tabSettings' resources.
																			viewId = R.id.tabSettings;
																			View tabSettings = ViewBinder.z(view, R.id.tabSettings);
																			if (tabSettings != null) {

																				// Fifty-three ids are required under tabSettings,
																				// from btnDecreaseBrightness through tvWhites.
																				// ImportControls receives thirty-two of them plus
																				// tabSettings cast to ConstraintLayout. The section
																				// containers, scrollView and the text labels are
																				// checked only for presence.
																				int viewId4 = R.id.btnDecreaseBrightness;
																				ImageButton btnDecreaseBrightness = (ImageButton) ViewBinder.z(tabSettings, R.id.btnDecreaseBrightness);
																				if (btnDecreaseBrightness != null) {
																					viewId4 = R.id.btnDecreaseColors;
																					ImageButton btnDecreaseColors = (ImageButton) ViewBinder.z(tabSettings, R.id.btnDecreaseColors);
																					if (btnDecreaseColors != null) {
																						viewId4 = R.id.btnDecreaseSaturation;
																						ImageButton btnDecreaseSaturation = (ImageButton) ViewBinder.z(tabSettings, R.id.btnDecreaseSaturation);
																						if (btnDecreaseSaturation != null) {
																							viewId4 = R.id.btnDecreaseShadows;
																							ImageButton btnDecreaseShadows = (ImageButton) ViewBinder.z(tabSettings, R.id.btnDecreaseShadows);
																							if (btnDecreaseShadows != null) {
																								viewId4 = R.id.btnDecreaseWhites;
																								ImageButton btnDecreaseWhites = (ImageButton) ViewBinder.z(tabSettings, R.id.btnDecreaseWhites);
																								if (btnDecreaseWhites != null) {
																									viewId4 = R.id.btnIncreaseBrightness;
																									ImageButton btnIncreaseBrightness = (ImageButton) ViewBinder.z(tabSettings, R.id.btnIncreaseBrightness);
																									if (btnIncreaseBrightness != null) {
																										viewId4 = R.id.btnIncreaseColors;
																										ImageButton btnIncreaseColors = (ImageButton) ViewBinder.z(tabSettings, R.id.btnIncreaseColors);
																										if (btnIncreaseColors != null) {
																											viewId4 = R.id.btnIncreaseSaturation;
																											ImageButton btnIncreaseSaturation = (ImageButton) ViewBinder.z(tabSettings, R.id.btnIncreaseSaturation);
																											if (btnIncreaseSaturation != null) {
																												viewId4 = R.id.btnIncreaseShadows;
																												ImageButton btnIncreaseShadows = (ImageButton) ViewBinder.z(tabSettings, R.id.btnIncreaseShadows);
																												if (btnIncreaseShadows != null) {
																													viewId4 = R.id.btnIncreaseWhites;
																													ImageButton btnIncreaseWhites = (ImageButton) ViewBinder.z(tabSettings, R.id.btnIncreaseWhites);
																													if (btnIncreaseWhites != null) {
																														viewId4 = R.id.btnResetBrightness;
																														// Decrease and increase pairs cover five settings,
																														// colors included, while reset buttons cover four.
																														// All fourteen are ImageButton casts, passed in
																														// lookup order.
																														ImageButton btnResetBrightness = (ImageButton) ViewBinder.z(tabSettings, R.id.btnResetBrightness);
																														if (btnResetBrightness != null) {
																															viewId4 = R.id.btnResetSaturation;
																															ImageButton btnResetSaturation = (ImageButton) ViewBinder.z(tabSettings, R.id.btnResetSaturation);
																															if (btnResetSaturation != null) {
																																viewId4 = R.id.btnResetShadows;
																																ImageButton btnResetShadows = (ImageButton) ViewBinder.z(tabSettings, R.id.btnResetShadows);
																																if (btnResetShadows != null) {
																																	viewId4 = R.id.btnResetWhites;
																																	ImageButton btnResetWhites = (ImageButton) ViewBinder.z(tabSettings, R.id.btnResetWhites);
																																	if (btnResetWhites != null) {
																																		viewId4 = R.id.btnSetTargetSize;
																																		Button btnSetTargetSize = (Button) ViewBinder.z(tabSettings, R.id.btnSetTargetSize);
																																		if (btnSetTargetSize != null) {
																																			viewId4 = R.id.cbBlends;
																																			CheckBox cbBlends = (CheckBox) ViewBinder.z(tabSettings, R.id.cbBlends);
																																			if (cbBlends != null) {
																																				viewId4 = R.id.cbResize;
																																				CheckBox cbResize = (CheckBox) ViewBinder.z(tabSettings, R.id.cbResize);
																																				if (cbResize != null) {
																																					viewId4 = R.id.cbSharpness;
																																					CheckBox cbSharpness = (CheckBox) ViewBinder.z(tabSettings, R.id.cbSharpness);
																																					if (cbSharpness != null) {
																																						viewId4 = R.id.cbSingles;
																																						CheckBox cbSingles = (CheckBox) ViewBinder.z(tabSettings, R.id.cbSingles);
																																						if (cbSingles != null) {
																																							viewId4 = R.id.colorsSettings;
																																							ConstraintLayout colorsSettings = (ConstraintLayout) ViewBinder.z(tabSettings, R.id.colorsSettings);
																																							if (colorsSettings != null) {
																																								viewId4 = R.id.etTargetHeight;
																																								EditText etTargetHeight = (EditText) ViewBinder.z(tabSettings, R.id.etTargetHeight);
																																								if (etTargetHeight != null) {
																																									viewId4 = R.id.etTargetWidth;
																																									EditText etTargetWidth = (EditText) ViewBinder.z(tabSettings, R.id.etTargetWidth);
																																									if (etTargetWidth != null) {
																																										viewId4 = R.id.imageSettings;
																																										ConstraintLayout imageSettings = (ConstraintLayout) ViewBinder.z(tabSettings, R.id.imageSettings);
																																										if (imageSettings != null) {
																																											viewId4 = R.id.patternSettings;
																																											ConstraintLayout patternSettings = (ConstraintLayout) ViewBinder.z(tabSettings, R.id.patternSettings);
																																											if (patternSettings != null) {
																																												viewId4 = R.id.sbBrightnessSettings;
																																												// The eight sb ids are all cast to the app's
																																												// ValueSeekView, not to a SeekBar class.
																																												ValueSeekView sbBrightnessSettings = (ValueSeekView) ViewBinder.z(tabSettings, R.id.sbBrightnessSettings);
																																												if (sbBrightnessSettings != null) {
																																													viewId4 = R.id.sbColorMix;
																																													ValueSeekView sbColorMix = (ValueSeekView) ViewBinder.z(tabSettings, R.id.sbColorMix);
																																													if (sbColorMix != null) {
																																														viewId4 = R.id.sbColorsSettings;
																																														ValueSeekView sbColorsSettings = (ValueSeekView) ViewBinder.z(tabSettings, R.id.sbColorsSettings);
																																														if (sbColorsSettings != null) {
																																															viewId4 = R.id.sbMinimumCount;
																																															ValueSeekView sbMinimumCount = (ValueSeekView) ViewBinder.z(tabSettings, R.id.sbMinimumCount);
																																															if (sbMinimumCount != null) {
																																																viewId4 = R.id.sbSaturationSettings;
																																																ValueSeekView sbSaturationSettings = (ValueSeekView) ViewBinder.z(tabSettings, R.id.sbSaturationSettings);
																																																if (sbSaturationSettings != null) {
																																																	viewId4 = R.id.sbShadowsSettings;
																																																	ValueSeekView sbShadowsSettings = (ValueSeekView) ViewBinder.z(tabSettings, R.id.sbShadowsSettings);
																																																	if (sbShadowsSettings != null) {
																																																		viewId4 = R.id.sbSingleRadius;
																																																		ValueSeekView sbSingleRadius = (ValueSeekView) ViewBinder.z(tabSettings, R.id.sbSingleRadius);
																																																		if (sbSingleRadius != null) {
																																																			viewId4 = R.id.sbWhitesSettings;
																																																			ValueSeekView sbWhitesSettings = (ValueSeekView) ViewBinder.z(tabSettings, R.id.sbWhitesSettings);
																																																			if (sbWhitesSettings != null) {
																																																				viewId4 = R.id.scrollView;
																																																				// scrollView is a plain ScrollView cast, while kind
																																																				// 5 requires NestedScrollView for its scroll ids.
																																																				ScrollView scrollView = (ScrollView) ViewBinder.z(tabSettings, R.id.scrollView);
																																																				if (scrollView != null) {
																																																					viewId4 = R.id.settingsImageView;
																																																					PhotoView settingsImageView = (PhotoView) ViewBinder.z(tabSettings, R.id.settingsImageView);
																																																					if (settingsImageView != null) {
																																																						viewId4 = R.id.sizeSettings;
																																																						ConstraintLayout sizeSettings = (ConstraintLayout) ViewBinder.z(tabSettings, R.id.sizeSettings);
																																																						if (sizeSettings != null) {
																																																							viewId4 = R.id.spColorPalette;
																																																							Spinner spColorPalette = (Spinner) ViewBinder.z(tabSettings, R.id.spColorPalette);
																																																							if (spColorPalette != null) {
																																																								viewId4 = R.id.spDithering;
																																																								Spinner spDithering = (Spinner) ViewBinder.z(tabSettings, R.id.spDithering);
																																																								if (spDithering != null) {
																																																									viewId4 = R.id.tvBrightness;
																																																									TextView tvBrightness = (TextView) ViewBinder.z(tabSettings, R.id.tvBrightness);
																																																									if (tvBrightness != null) {
																																																										viewId4 = R.id.tvByHeight;
																																																										TextView tvByHeight = (TextView) ViewBinder.z(tabSettings, R.id.tvByHeight);
																																																										if (tvByHeight != null) {
																																																											viewId4 = R.id.tvColorCorrect;
																																																											TextView tvColorCorrect = (TextView) ViewBinder.z(tabSettings, R.id.tvColorCorrect);
																																																											if (tvColorCorrect != null) {
																																																												viewId4 = R.id.tvColorMatching;
																																																												TextView tvColorMatching = (TextView) ViewBinder.z(tabSettings, R.id.tvColorMatching);
																																																												if (tvColorMatching != null) {
																																																													viewId4 = R.id.tvColorPalette;
																																																													TextView tvColorPalette = (TextView) ViewBinder.z(tabSettings, R.id.tvColorPalette);
																																																													if (tvColorPalette != null) {
																																																														viewId4 = R.id.tvColorSmooth;
																																																														TextView tvColorSmooth = (TextView) ViewBinder.z(tabSettings, R.id.tvColorSmooth);
																																																														if (tvColorSmooth != null) {
																																																															viewId4 = R.id.tvColors;
																																																															TextView tvColors = (TextView) ViewBinder.z(tabSettings, R.id.tvColors);
																																																															if (tvColors != null) {
																																																																viewId4 = R.id.tvColorsSettings;
																																																																TextView tvColorsSettings = (TextView) ViewBinder.z(tabSettings, R.id.tvColorsSettings);
																																																																if (tvColorsSettings != null) {
																																																																	viewId4 = R.id.tvDithering;
																																																																	TextView tvDithering = (TextView) ViewBinder.z(tabSettings, R.id.tvDithering);
																																																																	if (tvDithering != null) {
																																																																		viewId4 = R.id.tvImage;
																																																																		TextView tvImage = (TextView) ViewBinder.z(tabSettings, R.id.tvImage);
																																																																		if (tvImage != null) {
																																																																			viewId4 = R.id.tvMinCount;
																																																																			TextView tvMinCount = (TextView) ViewBinder.z(tabSettings, R.id.tvMinCount);
																																																																			if (tvMinCount != null) {
																																																																				viewId4 = R.id.tvPatternSettings;
																																																																				TextView tvPatternSettings = (TextView) ViewBinder.z(tabSettings, R.id.tvPatternSettings);
																																																																				if (tvPatternSettings != null) {
																																																																					viewId4 = R.id.tvSaturation;
																																																																					TextView tvSaturation = (TextView) ViewBinder.z(tabSettings, R.id.tvSaturation);
																																																																					if (tvSaturation != null) {
																																																																						viewId4 = R.id.tvShadows;
																																																																						TextView tvShadows = (TextView) ViewBinder.z(tabSettings, R.id.tvShadows);
																																																																						if (tvShadows != null) {
																																																																							viewId4 = R.id.tvSize;
																																																																							TextView tvSize = (TextView) ViewBinder.z(tabSettings, R.id.tvSize);
																																																																							if (tvSize != null) {
																																																																								viewId4 = R.id.tvWhites;
																																																																								TextView tvWhites = (TextView) ViewBinder.z(tabSettings, R.id.tvWhites);
																																																																								if (tvWhites != null) {
																																																																									// Built only after all fifty-three tabSettings
																																																																									// lookups succeed. The branch returns right after,
																																																																									// so the next line is the only exit of the default
																																																																									// branch that yields a binding.
																																																																									ImportControls settingsTabBinding = new ImportControls((ConstraintLayout) tabSettings, btnDecreaseBrightness, btnDecreaseColors, btnDecreaseSaturation, btnDecreaseShadows, btnDecreaseWhites, btnIncreaseBrightness, btnIncreaseColors, btnIncreaseSaturation, btnIncreaseShadows, btnIncreaseWhites, btnResetBrightness, btnResetSaturation, btnResetShadows, btnResetWhites, btnSetTargetSize, cbBlends, cbResize, cbSharpness, cbSingles, etTargetHeight, etTargetWidth, sbBrightnessSettings, sbColorMix, sbColorsSettings, sbMinimumCount, sbSaturationSettings, sbShadowsSettings, sbSingleRadius, sbWhitesSettings, settingsImageView, spColorPalette, spDithering);
																																																																									// TabsHeaderBinding gets the root cast to
																																																																									// ConstraintLayout, the three root buttons, the tab
																																																																									// layout and the three tab bindings. The tabResult
																																																																									// and tabSettings containers reach it only through
																																																																									// their own bindings.
																																																																									return new TabsHeaderBinding((ConstraintLayout) view, btnCommitCrop, btnCommitSettings, btnSaveResult, cropTabBinding, tabLayout, resultTabBinding, settingsTabBinding);
																																																																								}
																																																																							}
																																																																						}
																																																																					}
																																																																				}
																																																																			}
																																																																		}
																																																																	}
																																																																}
																																																															}
																																																														}
																																																													}
																																																												}
																																																											}
																																																										}
																																																									}
																																																								}
																																																							}
																																																						}
																																																					}
																																																				}
																																																			}
																																																		}
																																																	}
																																																}
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																				// Reached when one of the fifty-three tabSettings
																				// children is absent.
																				String missingId4 = tabSettings.getResources().getResourceName(viewId4);
																				throw new NullPointerException("Missing required view with ID: " + missingId4);
																			}
																			// Reached when the tabSettings container itself is
																			// absent.
																			String missingId = view.getResources().getResourceName(viewId);
																			throw new NullPointerException("Missing required view with ID: " + missingId);
																		}
																	}
																}
															}
														}
														// Reached when one of the five tabResult children is
														// absent.
														String missingId3 = tabResult.getResources().getResourceName(viewId3);
														throw new NullPointerException("Missing required view with ID: " + missingId3);
													}
												}
												// Reached when tabLayout or tabResult is absent;
												// both are root lookups tracked by viewId.
												String missingId = view.getResources().getResourceName(viewId);
												throw new NullPointerException("Missing required view with ID: " + missingId);
											}
										}
									}
								}
								// Reached when one of the four tabCrop children is absent.
								String missingId2 = tabCrop.getResources().getResourceName(viewId2);
								throw new NullPointerException("Missing required view with ID: " + missingId2);
							}
						}
					}
				}
				// Reached when btnCommitCrop, btnCommitSettings, btnSaveResult or tabCrop is
				// absent, whichever comes first in that order.
				String missingId = view.getResources().getResourceName(viewId);
				throw new NullPointerException("Missing required view with ID: " + missingId);
			}
		}
	}
}
