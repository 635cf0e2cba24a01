package paradise.printorganizer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;

import android.widget.CompoundButton;
import android.view.View;
import com.google.android.material.tabs.TabLayout;
import paradise.binding.PrintOrganizersBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import paradise.pattern.PatternDocument;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A suspend lambda that plays two roles chosen by mode. Mode 1 runs in the view scope and collects
 * the palette's pattern flow. Mode 0 runs for each pattern emitted and sets up the dialog views.
 */
public final class PrintOrganizersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object initState;
    public final int mode;
    public final PrintOrganizersDialog initView;

    public PrintOrganizersCoroutine(PrintOrganizersDialog printOrganizersDialog0, Continuation continuation0, int v) {
        super(2, continuation0);
        this.mode = v;
        this.initView = printOrganizersDialog0;
    }

    @Override
    public final Continuation create(Object object0, Continuation continuation0) {
        switch(this.mode) {
            case 0: {
                // A new instance is made for each call with the same mode, so concurrent runs
                // never share initState.
                PrintOrganizersCoroutine printOrganizersCoroutine0 = new PrintOrganizersCoroutine(this.initView, continuation0, 0);
                printOrganizersCoroutine0.initState = object0;
                return printOrganizersCoroutine0;
            }
            default: {
                PrintOrganizersCoroutine printOrganizersCoroutine1 = new PrintOrganizersCoroutine(this.initView, continuation0, 1);
                printOrganizersCoroutine1.initState = object0;
                return printOrganizersCoroutine1;
            }
        }
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        switch(this.mode) {
            case 0: {
                PrintOrganizersCoroutine printOrganizersCoroutine0 = (PrintOrganizersCoroutine)this.create(((PatternDocument)object0), ((Continuation)object1));
                Unit unit0 = Unit.INSTANCE;
                // The result is dropped and Unit is returned; this is correct only because neither
                // branch ever suspends.
                printOrganizersCoroutine0.invokeSuspend(unit0);
                return unit0;
            }
            default: {
                PrintOrganizersCoroutine printOrganizersCoroutine1 = (PrintOrganizersCoroutine)this.create(((CoroutineScope)object0), ((Continuation)object1));
                Unit unit0 = Unit.INSTANCE;
                printOrganizersCoroutine1.invokeSuspend(unit0);
                return unit0;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        switch(this.mode) {
            case 0: {
                PatternDocument patternDocument0 = (PatternDocument)this.initState;
                ResultKt.throwOnFailure(object0);
                // A null pattern means nothing is loaded yet, so the views are left untouched
                // until a real pattern arrives.
                if(patternDocument0 != null) {
                    PrintOrganizersDialog printOrganizersDialog0 = this.initView;
                    PrintOrganizersBinding crossStitchFragment0 = printOrganizersDialog0.binding;
                    Intrinsics.checkNotNull(crossStitchFragment0);
                    RecyclerView recyclerView0 = crossStitchFragment0.listPages;
                    recyclerView0.setAdapter(((PagePreviewAdapter)printOrganizersDialog0.pagesAdapter.getValue()));
                    recyclerView0.setHasFixedSize(false);
                    recyclerView0.setLayoutManager(new LinearLayoutManager(printOrganizersDialog0.requireContext()));
                    crossStitchFragment0.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Only two tabs exist here; any other position is ignored.
                            if (tab.getPosition() == 0) {
                                printOrganizersDialog0.getPrintViewModel().selectTab(PrintOrganizersTab.SETTINGS);
                            } else if (tab.getPosition() == 1) {
                                printOrganizersDialog0.getPrintViewModel().selectTab(PrintOrganizersTab.RESULT);
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                    onChecked(crossStitchFragment0.switchNeedle, new PrintOrganizersClickHandler(printOrganizersDialog0, 0));
                    onClick(crossStitchFragment0.checkNeedlePortrait, new PrintOrganizersActionLambda(printOrganizersDialog0, 2));
                    onClick(crossStitchFragment0.checkNeedleLandscape, new PrintOrganizersActionLambda(printOrganizersDialog0, 3));
                    onChecked(crossStitchFragment0.switchPako50, new PrintOrganizersClickHandler(printOrganizersDialog0, 3));
                    onChecked(crossStitchFragment0.switchPako30, new PrintOrganizersClickHandler(printOrganizersDialog0, 4));
                    onChecked(crossStitchFragment0.switchDubko, new PrintOrganizersClickHandler(printOrganizersDialog0, 5));
                    onChecked(crossStitchFragment0.switchCustom, new PrintOrganizersClickHandler(printOrganizersDialog0, 6));
                    onClick(crossStitchFragment0.checkUseOrganizerList, new PrintOrganizersActionLambda(printOrganizersDialog0, 4));
                    onClick(crossStitchFragment0.checkUsePaletteList, new PrintOrganizersActionLambda(printOrganizersDialog0, 0));
                    crossStitchFragment0.btnNeedleSettings.setOnClickListener(new PrintOrganizersClickListener(printOrganizersDialog0, 0));
                    crossStitchFragment0.btnSettings.setOnClickListener(new PrintOrganizersClickListener(printOrganizersDialog0, 1));
                    printOrganizersDialog0.getParentFragmentManager().setFragmentResultListener("organized_edit_settings", printOrganizersDialog0.getViewLifecycleOwner(), (key, bundle) -> printOrganizersDialog0.onOrganizerSettings(bundle));
                    printOrganizersDialog0.collectUiState();
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope0 = (CoroutineScope)this.initState;
                ResultKt.throwOnFailure(object0);
                PrintOrganizersDialog printOrganizersDialog0 = this.initView;
                StateFlow patternFlow0 = printOrganizersDialog0.settingsViewModel.getValue().fileStateFlow;
                PrintOrganizersCoroutine printOrganizersCoroutine0 = new PrintOrganizersCoroutine(printOrganizersDialog0, null, 0);
                // sets up the views each time a pattern is emitted
                FlowKt.launchIn(FlowKt.onEach(patternFlow0, printOrganizersCoroutine0), coroutineScope0);
                return Unit.INSTANCE;
            }
        }
    }

    private static void onChecked(CompoundButton button, Function1 action) {
        button.setOnCheckedChangeListener((view, checked) -> action.invoke(checked));
    }

    private static void onClick(View view, Function0 action) {
        view.setOnClickListener(v -> action.invoke());
    }
}
