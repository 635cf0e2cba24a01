package paradise.usage2

import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog
import paradise.cg.p
import paradise.dispatch.StateCollector
import paradise.gridsettings.ActionRouter
import paradise.m6.k
import paradise.of.w
import paradise.q1.u0
import paradise.sf.c
import paradise.uf.i
import paradise.views.ContextKeys

// Kind 0 collects the view model state into the dialog; kind 1 wires up the views and starts kind 0 on the view lifecycle.
class UsageSettingsSetup(
    val dialog: UsageSettingsDialog,
    completion: c<Any?>?,
    val kind: Int
) : i(2, completion), p<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before wiring, 1 after the suspending call; other values are rejected.
     */
    var label = 0

    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        paradise.of.a.f(result)
                        val flow = dialog.viewModel.uiStateFlow
                        val collector = StateCollector(dialog, 28)
                        label = 1
                        // Collection suspends for the lifetime of the flow, so this branch never
                        // returns a value other than COROUTINE_SUSPENDED.
                        flow.b.c(collector, this)
                        return paradise.tf.a.COROUTINE_SUSPENDED
                    }
                    1 -> {
                        // Resuming after collection can only mean a failure, which is rethrown.
                        throw k.p(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        paradise.of.a.f(result)

                        // The binding must exist when this runs; the non-null assertion throws if
                        // the view was not yet created or already destroyed.
                        val binding = dialog.binding!!
                        // Each toggle writes straight through to the matching view model setter,
                        // given as a reference with its name and signature.
                        ContextKeys.bindToBoolean(
                            binding.calcRemainedToggle,
                            ActionRouter(1, dialog.viewModel, UsageSettingsViewModel::class.java, "setCalcRemained", "setCalcRemained(Z)V", 0, 29)
                        )
                        ContextKeys.bindToBoolean(
                            binding.roundUpSkeinCountToggle,
                            UsageFlagReference(
                                1,
                                dialog.viewModel,
                                UsageSettingsViewModel::class.java,
                                "setRoundUpSkeinCount",
                                "setRoundUpSkeinCount(Z)V",
                                0,
                                0
                            )
                        )
                        ContextKeys.bindToBoolean(
                            binding.separateBlendsToggle,
                            UsageFlagReference(
                                1,
                                dialog.viewModel,
                                UsageSettingsViewModel::class.java,
                                "setSeparateBlends",
                                "setSeparateBlends(Z)V",
                                0,
                                1
                            )
                        )

                        // The two button listeners are told apart only by the index passed in.
                        binding.firstButton.setOnClickListener(UsageClickListener(dialog, 0))
                        binding.secondButton.setOnClickListener(UsageClickListener(dialog, 1))

                        // Every spinner gets its own adapter instance, so their item lists change
                        // independently; the selection action index 0 to 4 identifies which
                        // spinner fired.
                        binding.firstSpinner.adapter = UsageSettingsAdapter(dialog)
                        ContextKeys.bindOnItemSelected(binding.firstSpinner, UsageSettingsAction(dialog, 0))

                        binding.secondSpinner.adapter = UsageSettingsAdapter(dialog)
                        ContextKeys.bindOnItemSelected(binding.secondSpinner, UsageSettingsAction(dialog, 1))

                        binding.thirdSpinner.adapter = UsageSettingsAdapter(dialog)
                        ContextKeys.bindOnItemSelected(binding.thirdSpinner, UsageSettingsAction(dialog, 2))

                        binding.fourthSpinner.adapter = UsageSettingsAdapter(dialog)
                        ContextKeys.bindOnItemSelected(binding.fourthSpinner, UsageSettingsAction(dialog, 3))

                        binding.fifthSpinner.adapter = UsageSettingsAdapter(dialog)
                        ContextKeys.bindOnItemSelected(binding.fifthSpinner, UsageSettingsAction(dialog, 4))

                        // Indices 5 and 6 continue the same action numbering used by the spinners,
                        // so the action can tell option clicks from selections.
                        ContextKeys.bindOnClick(binding.firstOptionView, UsageSettingsAction(dialog, 5))
                        ContextKeys.bindOnClick(binding.secondOptionView, UsageSettingsAction(dialog, 6))

                        // Listeners are wired before state collection starts, so the first state
                        // pushed into the views already has handlers attached.
                        val holder = dialog.p()
                        holder.b()
                        val effectScope = holder.f

                        // Collection runs as kind 0 in the view lifecycle scope, which stops it
                        // when the view is destroyed.
                        val setup = UsageSettingsSetup(dialog, null, 0)
                        label = 1
                        if (u0.h(effectScope, setup, this) == paradise.tf.a.COROUTINE_SUSPENDED) {
                            return paradise.tf.a.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        paradise.of.a.f(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached when the launch finished immediately or after resuming at label 1.
                return w.a
            }
        }
    }

    override fun create(value: Any?, completion: c<*>): c<w> {
        return when (kind) {
            0 -> UsageSettingsSetup(dialog, completion as c<Any?>, 0)
            else -> UsageSettingsSetup(dialog, completion as c<Any?>, 1)
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return when (kind) {
            // Kind 0 reports suspension to the caller unconditionally because its collection never
            // completes.
            0 -> {
                (create(scope, continuation as c<*>) as UsageSettingsSetup).invokeSuspend(w.a)
                paradise.tf.a.COROUTINE_SUSPENDED
            }
            else -> (create(scope, continuation as c<*>) as UsageSettingsSetup).invokeSuspend(w.a)
        }
    }
}
