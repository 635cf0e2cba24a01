/*
 * Suspend block with two modes that wires PrintOrganizersDialog's views to the pattern. Mode 1
 * runs in a coroutine scope and launches a collector there over the settings view model's
 * fileStateFlow, with a mode 0 instance as the step for each item. Mode 0 receives each emitted
 * PatternDocument. When it is not null, mode 0 sets up the page list, the tab listener, the
 * switch, checkbox and button handlers and the fragment result listener, then starts collecting UI
 * state. Neither mode suspends.
 */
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

public final class PrintOrganizersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The value passed to create: a PatternDocument in mode 0, a CoroutineScope in mode 1.
     */
    public Object argument;
    /**
     * 0 for the per-pattern view setup; any other value launches the collector.
     */
    public final int mode;
    public final PrintOrganizersDialog dialog;

    public PrintOrganizersCoroutine(PrintOrganizersDialog printOrganizersDialog0, Continuation continuation0, int v) {
        super(2, continuation0);
        this.mode = v;
        this.dialog = printOrganizersDialog0;
    }

    @Override
    public final Continuation create(Object object0, Continuation continuation0) {
        switch(this.mode) {
            case 0: {
                // A new instance is made for each call with the same mode, so concurrent runs
                // never share argument.
                PrintOrganizersCoroutine printOrganizersCoroutine0 = new PrintOrganizersCoroutine(this.dialog, continuation0, 0);
                printOrganizersCoroutine0.argument = object0;
                return printOrganizersCoroutine0;
            }
            default: {
                PrintOrganizersCoroutine printOrganizersCoroutine1 = new PrintOrganizersCoroutine(this.dialog, continuation0, 1);
                printOrganizersCoroutine1.argument = object0;
                return printOrganizersCoroutine1;
            }
        }
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        switch(this.mode) {
            case 0: {
                // Builds a fresh instance and runs its body at once with Unit as the resume value,
                // returning Unit; the body never suspends, so no suspension marker has to be
                // passed on.
                PrintOrganizersCoroutine printOrganizersCoroutine0 = (PrintOrganizersCoroutine)this.create(((PatternDocument)object0), ((Continuation)object1));
                Unit unit0 = Unit.INSTANCE;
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
                PatternDocument patternDocument0 = (PatternDocument)this.argument;
                // Rethrows if the resume value is a failed Result; with the Unit passed from
                // invoke it does not throw.
                ResultKt.throwOnFailure(object0);
                // A null emission changes nothing and ends the step.
                if(patternDocument0 != null) {
                    PrintOrganizersDialog printOrganizersDialog0 = this.dialog;
                    PrintOrganizersBinding binding0 = printOrganizersDialog0.binding;
                    // Throws if the dialog's binding has already been cleared, so this must run
                    // while the dialog's view exists.
                    Intrinsics.checkNotNull(binding0);
                    RecyclerView recyclerView0 = binding0.listPages;
                    // pagesAdapter is a Lazy, so getValue creates the adapter on first use and
                    // returns the same one after that.
                    recyclerView0.setAdapter(((PagePreviewAdapter)printOrganizersDialog0.pagesAdapter.getValue()));
                    recyclerView0.setHasFixedSize(false);
                    recyclerView0.setLayoutManager(new LinearLayoutManager(printOrganizersDialog0.requireContext()));
                    binding0.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Position 0 selects the settings tab and 1 the result tab; other
                            // positions are ignored.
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
                    // Each switch reports its new checked state to a PrintOrganizersClickHandler
                    // picked by index. The orientation and list checkboxes use
                    // PrintOrganizersActionLambda indexes 2, 3, 4 and 0, which set portrait,
                    // landscape, the organizer list and the palette list.
                    onChecked(binding0.switchNeedle, new PrintOrganizersClickHandler(printOrganizersDialog0, 0));
                    onClick(binding0.checkNeedlePortrait, new PrintOrganizersActionLambda(printOrganizersDialog0, 2));
                    onClick(binding0.checkNeedleLandscape, new PrintOrganizersActionLambda(printOrganizersDialog0, 3));
                    onChecked(binding0.switchPako50, new PrintOrganizersClickHandler(printOrganizersDialog0, 3));
                    onChecked(binding0.switchPako30, new PrintOrganizersClickHandler(printOrganizersDialog0, 4));
                    onChecked(binding0.switchDubko, new PrintOrganizersClickHandler(printOrganizersDialog0, 5));
                    onChecked(binding0.switchCustom, new PrintOrganizersClickHandler(printOrganizersDialog0, 6));
                    onClick(binding0.checkUseOrganizerList, new PrintOrganizersActionLambda(printOrganizersDialog0, 4));
                    onClick(binding0.checkUsePaletteList, new PrintOrganizersActionLambda(printOrganizersDialog0, 0));
                    // Index 0 opens the needle sheet settings, and 1 the general organizer
                    // settings.
                    binding0.btnNeedleSettings.setOnClickListener(new PrintOrganizersClickListener(printOrganizersDialog0, 0));
                    binding0.btnSettings.setOnClickListener(new PrintOrganizersClickListener(printOrganizersDialog0, 1));
                    // Tied to the view lifecycle owner, so results posted under this key reach
                    // onOrganizerSettings only while the dialog's view is alive.
                    printOrganizersDialog0.getParentFragmentManager().setFragmentResultListener("organized_edit_settings", printOrganizersDialog0.getViewLifecycleOwner(), (key, bundle) -> printOrganizersDialog0.onOrganizerSettings(bundle));
                    // Runs last, after every listener is in place.
                    printOrganizersDialog0.collectUiState();
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope0 = (CoroutineScope)this.argument;
                ResultKt.throwOnFailure(object0);
                PrintOrganizersDialog printOrganizersDialog0 = this.dialog;
                // settingsViewModel is a Lazy; mode 0 casts the items of this flow to
                // PatternDocument.
                StateFlow patternFlow0 = printOrganizersDialog0.settingsViewModel.getValue().fileStateFlow;
                // Built with a null continuation as a template: onEach calls it as a Function2,
                // and that goes through invoke and create with the real continuation.
                PrintOrganizersCoroutine printOrganizersCoroutine0 = new PrintOrganizersCoroutine(printOrganizersDialog0, null, 0);
                // sets up the views each time a pattern is emitted
                FlowKt.launchIn(FlowKt.onEach(patternFlow0, printOrganizersCoroutine0), coroutineScope0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Adapts a checked-change listener to a Function1, passing the checked state as a Boolean and
     * dropping the button.
     */
    private static void onChecked(CompoundButton button, Function1 action) {
        button.setOnCheckedChangeListener((view, checked) -> action.invoke(checked));
    }

    /**
     * Adapts a click listener to a Function0, dropping the clicked view.
     */
    private static void onClick(View view, Function0 action) {
        view.setOnClickListener(v -> action.invoke());
    }
}
