/*
 * Wraps a SonicErrorDTO and the throwable behind it as a CodedException with the fixed code
 * "TO-5", passing the DTO's code and the throwable to that constructor.
 */
package app.error

import app.errors6.CodedException
import com.cytario.teide.authentication.data.model.SonicErrorDTO

internal data class GIExceptionDTO(
  public val error: SonicErrorDTO,
  val throwable: Throwable,
) : CodedException(
  "TO-5",
  error.code,
  throwable,
)
