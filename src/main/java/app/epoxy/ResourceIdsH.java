/*
 * Holds two fixed int literals and one field copied from the app's generated R.string class, whose
 * value follows the build.
 */
package app.epoxy;

public final class ResourceIdsH {
  public static final int RES_7F150140 = 2132083008;

  public static final int RES_7F150558 = 2132084056;

  public static final int kmToGoFormat = com.cytario.tourmalet.R.string.kmToGoFormat;
}
