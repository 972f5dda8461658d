/*
 * Walks an onboarding plan step by step and publishes the current step as Compose state. start
 * picks the stored step, or else the plan's first step, drops the steps before it and keeps an
 * iterator over the rest. Each next call pulls one element from that iterator into state.
 * stepsIterator is lateinit, so start must run before next, isDone or createStepState.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.onboarding.OnboardingPlan.OnboardingStep

public class DefaultOnboardingFlow(val storage: OnboardingStorage) : OnboardingFlow {
    lateinit var stepsIterator: Iterator<IndexedValue<OnboardingStep>>
    val mutableState: MutableState<StepState> =
        mutableStateOf(StepState(OnboardingStep.WELCOME, 0, 1))

    override val state: MutableState<StepState>
        get() {
            return mutableState
        }

    var currentIndex: Int = -1
    override fun start(plan: OnboardingPlan) {
        val mutableList = plan.steps.toMutableList()
        val loadStep: OnboardingStep? = storage.loadStep()
        // Resume from the stored step, or from the first step of the plan.
        val orPut = loadStep ?: mutableList.firstOrNull()
        val drop =
            orPut?.let<OnboardingStep, List<OnboardingStep>>(
                fun(it: OnboardingStep): List<OnboardingStep> {
                    // A stored step that is not in the plan gives indexOf -1, which maxOf clamps
                    // to 0, so the whole plan is kept. Example: plan [A, B, C] with B stored gives
                    // [B, C].
                    return mutableList.drop(maxOf(0, mutableList.indexOf(it)))
                }
            )
                ?: emptyList()
        // Holds the count of remaining steps and becomes maxStepsCount in every StepState. In the
        // example it is 2, and the first state is (B, 0, 2).
        currentIndex = drop.size
        stepsIterator = drop.iterator().withIndex()
        mutableState.value = createStepState()
    }

    override fun next() {
        if (stepsIterator.hasNext()) {
            mutableState.value = createStepState()
        }
    }

    /**
     * Consumes one element, so at least one must be left: on an empty iterator next() throws
     * NoSuchElementException. Indexes count from 0 within the dropped list, not within the whole
     * plan.
     */
    fun createStepState(): StepState {
        val indexedValue: IndexedValue<OnboardingStep> = stepsIterator.next()
        return StepState(
            indexedValue.component2(),
            indexedValue.component1(),
            currentIndex
        )
    }

    override fun isDone(): Boolean {
        // Becomes true as soon as the last step is already in state. With [B, C] it is true after
        // one next call, while C is still shown.
        return !stepsIterator.hasNext()
    }

    public class StepState(
        val value: OnboardingStep,
        val stepIndex: Int,
        val maxStepsCount: Int
    ) {
        val step: OnboardingStep get() = value
        val titleRes: Int get() = value.titleRes
        val subtitleRes: Int get() = value.subtitleRes

        override fun toString(): String {
            return "StepState(value=" +
                value +
                ", stepIndex=" +
                stepIndex +
                ", maxStepsCount=" +
                maxStepsCount +
                ")"
        }

        override fun hashCode(): Int {
            return maxStepsCount.hashCode() +
                (value.hashCode() * 31 + stepIndex.hashCode()) * 31
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is StepState) {
                return false
            }
            return value == other.value &&
                stepIndex == other.stepIndex &&
                maxStepsCount == other.maxStepsCount
        }
    }
}
