/*
 * Declares an empty final class in app.stub with no declared members.
 */
package app.stub;

public final class StubC0 {}
