/*
 * Upload steps: the three StepBase classes carry a confirmation flag, while IdleStep carries none.
 */
package ui2

sealed interface UploadStep {

    sealed class StepBase(private val confirmationStep: Boolean) : UploadStep {

        val isConfirmationStep get() = confirmationStep

    }

    class ConfirmationStep(confirmationStep: Boolean) : StepBase(confirmationStep)
    /**
     * Both default classes start with the flag false unless one is given.
     */
    class DefaultStep(confirmationStep: Boolean = false) : StepBase(confirmationStep)
    class DefaultConfirmationStep(confirmationStep: Boolean = false) : StepBase(confirmationStep)
    object IdleStep : UploadStep
}
