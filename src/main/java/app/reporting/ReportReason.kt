/*
 * Report reasons, each paired with the type string that ReportingViewModel sends to the scheduling
 * use case.
 */
package app.reporting

enum class ReportReason(val type:String){
    SPAM ("spam"),
    INAPPROPRIATE("inappropriate"),
    RIGHTS("violationOfRights")
}
