/*
 * Exercises the MVI base classes with a counter: each Add event adds its n to CountState, and a
 * count of 3 or more sends a Reached effect and a ShowToast action. CounterActivity observes the
 * view model and collects effects into a list on its lifecycle scope. The test sends events and
 * idles the main looper so those collectors run. It then checks the state, the effects and the
 * toast the action produced.
 */
package com.f101.vrlite.base

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.base.uicomponents.R
import com.f101.vrlite.base.components.mvi.BaseAction
import com.f101.vrlite.base.components.mvi.BaseViewModel
import com.f101.vrlite.base.components.mvi.ViewEffect
import com.f101.vrlite.base.components.mvi.ViewEvent
import com.f101.vrlite.base.components.mvi.ViewState
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

data class CountState(val count: Int) : ViewState
data class Add(val n: Int) : ViewEvent
data class Reached(val count: Int) : ViewEffect

class CounterViewModel : BaseViewModel<CountState, Add, Reached>() {
    /**
     * The count starts at 0.
     */
    override fun createInitialState() = CountState(0)

    override fun handleEvent(event: Add) {
        setState { it.copy(count = it.count + event.n) }
        // state is read after setState, so it sees the new count: adding 1 then 2 skips the branch
        // at 1 and takes it at 3.
        if (state.count >= 3) {
            sendEffect { Reached(state.count) }
            sendAction { BaseAction.ShowToast("reached ${state.count}") }
        }
    }
}

class CounterActivity : BaseActivity() {
    val viewModel = CounterViewModel()
    val effects = mutableListOf<Reached>()
    override fun getLayoutId() = 0
    override fun onAfterSetup() {
        observeViewModel(viewModel)
        // Collected on the lifecycle scope, so effects are added on the main thread when the
        // looper runs.
        lifecycleScope.launch { viewModel.effectFlow.collect { effects.add(it) } }
    }
}

@RunWith(RobolectricTestRunner::class)
class MviTest {
    @Test
    fun eventReducesStateAndTheActivityCollectsEffectAndAction() {
        val activity = Robolectric.buildActivity(CounterActivity::class.java).setup().get()
        val vm = activity.viewModel
        vm.sendEvent(Add(1))
        // Idling the main looper lets the event be handled and the collectors run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CountState(1), vm.stateFlow.value)
        // At count 1 no effect has been sent.
        assertEquals(emptyList<Reached>(), activity.effects)

        vm.sendEvent(Add(2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, vm.state.count)
        assertEquals(listOf(Reached(3)), activity.effects)
        val toastText = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.toast_tv_text)
        assertEquals("reached 3", toastText.text.toString())
    }
}
