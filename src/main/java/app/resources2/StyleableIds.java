/*
 * Defines fixed integer tables and no behaviour: 142 int arrays of ids, each non-empty one sorted
 * in strictly ascending order with no id repeated inside it, and a long run of int constants from
 * 0 to 71 that act as positions within such arrays. One id is read by indexing an array with a
 * constant, as in styleableAttrs019[attrIndex07]. Nothing in the code ties a given constant to a
 * given array, so every pairing has to be checked against that array's length. The arrays are
 * single shared instances built once, when the class is initialized.
 */
package app.resources2;

// Styleable attribute id arrays and the indices of attributes within them.
public final class StyleableIds {

    /**
     * Holds 29 ids, so valid positions run from 0 to 28, and attrIndex255 (28) is the last of
     * them. At position 10, the value of attrIndex01, it holds 2130969091, and at position 12 it
     * holds 2130969128. Five of the six ids in styleableAttrs005 also appear here, all except
     * 2130968884, and the run 2130968968 to 2130968973 appears again in styleableAttrs134. The
     * final modifier fixes only the field, not the elements, so a write such as
     * styleableAttrs001[0] = x changes the one shared array that every reader sees.
     */
    public static final int[] styleableAttrs001 = new int[]{
            2130968664, 2130968671, 2130968672, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973,
            2130969046, 2130969091, 2130969092, 2130969128, 2130969323, 2130969332, 2130969343, 2130969344, 2130969349,
            2130969380, 2130969408, 2130969540, 2130969693, 2130969820, 2130969841, 2130969842, 2130970028, 2130970032,
            2130970178, 2130970192
    };
    /**
     * Every attrIndex field is a compile-time constant. Its value, here 10, is copied into each
     * class that reads it, so a changed value reaches those classes only when they are recompiled.
     * Reading it also does not start this class's initialization, while reading an array field
     * does. Position 10 exists only in arrays of 11 or more entries: styleableAttrs044 has exactly
     * 11, and the 10-entry styleableAttrs053 would throw ArrayIndexOutOfBoundsException.
     * attrIndex19 holds the same 10, so the two cannot both label cases in one switch.
     */
    public static final int attrIndex01                                                                      = 10;
    /**
     * Position 33 exists only in arrays of at least 34 entries. Here those are styleableAttrs019,
     * 029, 038, 039, 041, 066, 101 and 132. In the 35-entry styleableAttrs101 it is the
     * next-to-last slot and reads 2130970026. attrIndex300 holds the same 33.
     */
    public static final int attrIndex02                                                                      = 33;
    /**
     * Position 16 is the last slot of the 17-entry styleableAttrs022 and styleableAttrs049, and
     * falls past the end of the 16-entry styleableAttrs130.
     */
    public static final int attrIndex03                                                                      = 16;
    /**
     * Position 13 is the last slot of 14-entry arrays such as styleableAttrs059, 099 and 126. It
     * is one past the end of the 13-entry styleableAttrs027, 065 and 078. attrIndex21 holds the
     * same value.
     */
    public static final int attrIndex04                                                                      = 13;
    /**
     * Position 4 is the fifth slot, so it is out of range for the four-entry arrays
     * styleableAttrs010, 012, 015 and 016, whose last slot is 3.
     */
    public static final int attrIndex05                                                                      = 4;
    /**
     * Position 8 is the ninth slot and the last one of the nine-entry arrays styleableAttrs011,
     * 021, 067 and 091.
     */
    public static final int attrIndex06                                                                      = 8;
    /**
     * Position 44 needs at least 45 entries, which only styleableAttrs019, 038, 039, 041, 066 and
     * 132 have. In styleableAttrs019 it selects 2130968740, and in styleableAttrs132 it selects
     * 2130969327.
     */
    public static final int attrIndex07                                                                      = 44;
    /**
     * Position 11 is the last slot of 12-entry arrays such as styleableAttrs020, 057, 063 and 136,
     * and is past the end of the 11-entry styleableAttrs044.
     */
    public static final int attrIndex08                                                                      = 11;
    /**
     * Position 34 is the last slot of styleableAttrs101, where it reads 2130970202. That array's
     * 35 entries make it the shortest here that can take this index; the next shortest that can is
     * styleableAttrs029, with 42.
     */
    public static final int attrIndex09                                                                      = 34;
    /**
     * Position 19 needs 20 or more entries. The 21-entry styleableAttrs062 and styleableAttrs064
     * take it as their next-to-last slot, while the 19-entry styleableAttrs061 ends at 18.
     */
    public static final int attrIndex10                                                                      = 19;
    /**
     * Position 5 is the last slot of the six-entry arrays, among them styleableAttrs005, 008, 072,
     * 073, 084, 089, 092, 095 and 123.
     */
    public static final int attrIndex11                                                                      = 5;
    public static final int attrIndex12                                                                      = 9;
    /**
     * Position 45 fits the same six long arrays as attrIndex07. In styleableAttrs019 it selects
     * 2130968741, the id right after the one at 44.
     */
    public static final int attrIndex13                                                                      = 45;
    public static final int attrIndex14                                                                      = 12;
    public static final int attrIndex15                                                                      = 35;
    public static final int attrIndex16                                                                      = 20;
    /**
     * Position 0 is the first slot of any non-empty array, yet even 0 throws for the empty
     * styleableAttrs004 and styleableAttrs014. Many other constants also hold 0, such as
     * attrIndex30, attrIndex37 and attrIndex38.
     */
    public static final int attrIndex17                                                                      = 0;
    public static final int attrIndex18                                                                      = 6;
    /**
     * Holds the same 10 as attrIndex01 but is a separate field, so changing one leaves the other
     * at 10.
     */
    public static final int attrIndex19                                                                      = 10;
    public static final int attrIndex20                                                                      = 46;
    /**
     * Holds the same 13 as attrIndex04. In styleableAttrs001, position 13 holds 2130969323.
     */
    public static final int attrIndex21                                                                      = 13;
    public static final int attrIndex22                                                                      = 36;
    public static final int attrIndex23                                                                      = 21;
    /**
     * Position 1 is the last slot of every two-entry array, such as styleableAttrs006, 009 and
     * 026. It is past the end of single-entry arrays such as styleableAttrs002.
     */
    public static final int attrIndex24                                                                      = 1;
    public static final int attrIndex25                                                                      = 7;
    public static final int attrIndex26                                                                      = 12;
    /**
     * Position 47 fits only styleableAttrs019, 038, 039, 041, 066 and 132. In styleableAttrs019 it
     * selects 2130968751.
     */
    public static final int attrIndex27                                                                      = 47;
    public static final int attrIndex28                                                                      = 14;
    public static final int attrIndex29                                                                      = 37;
    /**
     * Another 0. Like attrIndex17, it reads the first id of whichever non-empty array it is
     * applied to, for example 16842804 from styleableAttrs017.
     */
    public static final int attrIndex30                                                                      = 0;
    public static final int attrIndex31                                                                      = 8;
    public static final int attrIndex32                                                                      = 14;
    /**
     * Position 48 holds 2130968830 in styleableAttrs019 and 2130969342 in styleableAttrs132, so
     * one index yields unrelated ids in different arrays.
     */
    public static final int attrIndex33                                                                      = 48;
    public static final int attrIndex34                                                                      = 15;
    /**
     * Position 39 needs at least 40 entries. Besides the six long arrays, only the 42-entry
     * styleableAttrs029 qualifies, where it reads 2130969943; the 35-entry styleableAttrs101 does
     * not.
     */
    public static final int attrIndex35                                                                      = 39;
    public static final int attrIndex36                                                                      = 1;
    public static final int attrIndex37                                                                      = 0;
    public static final int attrIndex38                                                                      = 0;
    public static final int attrIndex39                                                                      = 9;
    /**
     * Position 49 reads 2130968841 from styleableAttrs019 and 2130969740 from the 72-entry
     * styleableAttrs132.
     */
    public static final int attrIndex40                                                                      = 49;
    public static final int attrIndex41                                                                      = 0;
    public static final int attrIndex42                                                                      = 16;
    public static final int attrIndex43                                                                      = 40;
    public static final int attrIndex44                                                                      = 2;
    public static final int attrIndex45                                                                      = 1;
    public static final int attrIndex46                                                                      = 1;
    public static final int attrIndex47                                                                      = 0;
    /**
     * Position 50 reads 2130968899 from styleableAttrs019 and 2130969484 from styleableAttrs066.
     */
    public static final int attrIndex48                                                                      = 50;
    public static final int attrIndex49                                                                      = 1;
    public static final int attrIndex50                                                                      = 17;
    public static final int attrIndex51                                                                      = 41;
    public static final int attrIndex52                                                                      = 2;
    /**
     * Position 51 reads 2130968900 from styleableAttrs019 and 2130969742 from styleableAttrs132.
     * Each constant from 42 through 71 fits only the same six long arrays.
     */
    public static final int attrIndex53                                                                      = 51;
    public static final int attrIndex54                                                                      = 2;
    public static final int attrIndex55                                                                      = 18;
    public static final int attrIndex56                                                                      = 3;
    public static final int attrIndex57                                                                      = 0;
    /**
     * Position 52 gives 2130969239 in styleableAttrs038 but 2130969238 in styleableAttrs039,
     * although both arrays contain both ids. Arrays that share most of their ids still do not
     * share positions.
     */
    public static final int attrIndex58                                                                      = 52;
    public static final int attrIndex59                                                                      = 3;
    public static final int attrIndex60                                                                      = 19;
    public static final int attrIndex61                                                                      = 0;
    public static final int attrIndex62                                                                      = 0;
    public static final int attrIndex63                                                                      = 1;
    /**
     * Position 53 reads 2130968903 from styleableAttrs019, where 52 holds 2130968901. Ids in an
     * array rise but can skip values, so a position cannot be worked out from an id by
     * subtraction.
     */
    public static final int attrIndex64                                                                      = 53;
    public static final int attrIndex65                                                                      = 4;
    public static final int attrIndex66                                                                      = 20;
    public static final int attrIndex67                                                                      = 1;
    public static final int attrIndex68                                                                      = 1;
    public static final int attrIndex69                                                                      = 2;
    /**
     * Position 54 reads 2130968904 from styleableAttrs019 and 2130969779 from styleableAttrs132.
     */
    public static final int attrIndex70                                                                      = 54;
    public static final int attrIndex71                                                                      = 5;
    public static final int attrIndex72                                                                      = 21;
    public static final int attrIndex73                                                                      = 0;
    public static final int attrIndex74                                                                      = 2;
    public static final int attrIndex75                                                                      = 2;
    public static final int attrIndex76                                                                      = 3;
    /**
     * Position 55 reads 2130968905 from styleableAttrs019 and 2130969780 from styleableAttrs132.
     */
    public static final int attrIndex77                                                                      = 55;
    public static final int attrIndex78                                                                      = 6;
    public static final int attrIndex79                                                                      = 23;
    public static final int attrIndex80                                                                      = 1;
    public static final int attrIndex81                                                                      = 3;
    public static final int attrIndex82                                                                      = 4;
    /**
     * Position 56 reads 2130969441 from styleableAttrs039 but 2130969450 from styleableAttrs038.
     */
    public static final int attrIndex83                                                                      = 56;
    public static final int attrIndex84                                                                      = 7;
    public static final int attrIndex85                                                                      = 3;
    public static final int attrIndex86                                                                      = 4;
    public static final int attrIndex87                                                                      = 0;
    public static final int attrIndex88                                                                      = 0;
    public static final int attrIndex89                                                                      = 5;
    /**
     * Position 57 reads 2130968925 from styleableAttrs019, the slot after 2130968906 at 56.
     */
    public static final int attrIndex90                                                                      = 57;
    public static final int attrIndex91                                                                      = 8;
    public static final int attrIndex92                                                                      = 0;
    public static final int attrIndex93                                                                      = 4;
    public static final int attrIndex94                                                                      = 6;
    public static final int attrIndex95                                                                      = 1;
    public static final int attrIndex96                                                                      = 6;
    /**
     * Position 58 reads 2130968927 from styleableAttrs019 and 2130969834 from styleableAttrs132.
     */
    public static final int attrIndex97                                                                      = 58;
    public static final int attrIndex98                                                                      = 9;
    public static final int attrIndex99                                                                      = 1;
    public static final int attrIndex100                                                                     = 5;
    public static final int attrIndex101                                                                     = 7;
    public static final int attrIndex102                                                                     = 2;
    public static final int attrIndex103                                                                     = 0;
    public static final int attrIndex104                                                                     = 7;
    /**
     * Position 59 reads 2130968938 from styleableAttrs019 and 2130969835 from styleableAttrs132.
     */
    public static final int attrIndex105                                                                     = 59;
    public static final int attrIndex106                                                                     = 10;
    public static final int attrIndex107                                                                     = 3;
    public static final int attrIndex108                                                                     = 2;
    public static final int attrIndex109                                                                     = 8;
    public static final int attrIndex110                                                                     = 0;
    public static final int attrIndex111                                                                     = 8;
    /**
     * Position 62 reads 2130969087 from styleableAttrs019 and 2130970001 from styleableAttrs132.
     */
    public static final int attrIndex112                                                                     = 62;
    public static final int attrIndex113                                                                     = 11;
    public static final int attrIndex114                                                                     = 9;
    public static final int attrIndex115                                                                     = 1;
    public static final int attrIndex116                                                                     = 9;
    /**
     * Position 63 reads 2130969088 from styleableAttrs019 and 2130970002 from styleableAttrs132.
     */
    public static final int attrIndex117                                                                     = 63;
    public static final int attrIndex118                                                                     = 0;
    public static final int attrIndex119                                                                     = 2;
    public static final int attrIndex120                                                                     = 10;
    /**
     * Position 64 reads 2130970003 from styleableAttrs132 and 2130969499 from styleableAttrs066.
     */
    public static final int attrIndex121                                                                     = 64;
    public static final int attrIndex122                                                                     = 0;
    public static final int attrIndex123                                                                     = 0;
    public static final int attrIndex124                                                                     = 1;
    public static final int attrIndex125                                                                     = 0;
    public static final int attrIndex126                                                                     = 3;
    public static final int attrIndex127                                                                     = 11;
    /**
     * Position 65 reads 2130969500 from styleableAttrs066 and 2130969099 from styleableAttrs019.
     */
    public static final int attrIndex128                                                                     = 65;
    public static final int attrIndex129                                                                     = 0;
    public static final int attrIndex130                                                                     = 1;
    public static final int attrIndex131                                                                     = 1;
    public static final int attrIndex132                                                                     = 2;
    public static final int attrIndex133                                                                     = 1;
    public static final int attrIndex134                                                                     = 4;
    public static final int attrIndex135                                                                     = 12;
    /**
     * Position 66 reads 2130969119 from styleableAttrs019 and 2130969501 from styleableAttrs066.
     */
    public static final int attrIndex136                                                                     = 66;
    public static final int attrIndex137                                                                     = 1;
    public static final int attrIndex138                                                                     = 2;
    public static final int attrIndex139                                                                     = 2;
    public static final int attrIndex140                                                                     = 3;
    public static final int attrIndex141                                                                     = 2;
    public static final int attrIndex142                                                                     = 5;
    public static final int attrIndex143                                                                     = 13;
    /**
     * Position 67 reads 2130970006 from styleableAttrs132 and 2130969120 from styleableAttrs019.
     */
    public static final int attrIndex144                                                                     = 67;
    public static final int attrIndex145                                                                     = 2;
    public static final int attrIndex146                                                                     = 3;
    public static final int attrIndex147                                                                     = 3;
    public static final int attrIndex148                                                                     = 4;
    public static final int attrIndex149                                                                     = 3;
    public static final int attrIndex150                                                                     = 6;
    public static final int attrIndex151                                                                     = 14;
    /**
     * Position 68 reads 2130970007 from styleableAttrs132 and 2130969503 from styleableAttrs066.
     */
    public static final int attrIndex152                                                                     = 68;
    public static final int attrIndex153                                                                     = 3;
    public static final int attrIndex154                                                                     = 4;
    public static final int attrIndex155                                                                     = 4;
    public static final int attrIndex156                                                                     = 4;
    public static final int attrIndex157                                                                     = 7;
    public static final int attrIndex158                                                                     = 15;
    /**
     * Position 69 reads 2130970033 from styleableAttrs132 and 2130969504 from styleableAttrs066.
     */
    public static final int attrIndex159                                                                     = 69;
    public static final int attrIndex160                                                                     = 4;
    public static final int attrIndex161                                                                     = 5;
    public static final int attrIndex162                                                                     = 5;
    public static final int attrIndex163                                                                     = 5;
    public static final int attrIndex164                                                                     = 8;
    public static final int attrIndex165                                                                     = 16;
    /**
     * Position 70 reads 2130970034 from styleableAttrs132 and 2130969507 from styleableAttrs066.
     */
    public static final int attrIndex166                                                                     = 70;
    public static final int attrIndex167                                                                     = 5;
    public static final int attrIndex168                                                                     = 6;
    public static final int attrIndex169                                                                     = 6;
    public static final int attrIndex170                                                                     = 6;
    public static final int attrIndex171                                                                     = 9;
    public static final int attrIndex172                                                                     = 17;
    /**
     * At 71 this is the largest value any index constant holds. It is the last slot of
     * styleableAttrs132, which has exactly 72 entries and there reads 2130970035. It is also in
     * range for styleableAttrs019 (2130969343), 038, 039, 041 and 066 (2130969513).
     */
    public static final int attrIndex173                                                                     = 71;
    public static final int attrIndex174                                                                     = 6;
    public static final int attrIndex175                                                                     = 7;
    public static final int attrIndex176                                                                     = 7;
    public static final int attrIndex177                                                                     = 7;
    public static final int attrIndex178                                                                     = 10;
    /**
     * Position 18 is the last slot of the 19-entry styleableAttrs061 and styleableAttrs103.
     */
    public static final int attrIndex179                                                                     = 18;
    public static final int attrIndex180                                                                     = 7;
    public static final int attrIndex181                                                                     = 8;
    public static final int attrIndex182                                                                     = 8;
    public static final int attrIndex183                                                                     = 8;
    public static final int attrIndex184                                                                     = 11;
    public static final int attrIndex185                                                                     = 19;
    /**
     * Another 0; like the other zero-valued constants, it throws only when applied to one of the
     * two empty arrays.
     */
    public static final int attrIndex186                                                                     = 0;
    public static final int attrIndex187                                                                     = 8;
    public static final int attrIndex188                                                                     = 9;
    public static final int attrIndex189                                                                     = 9;
    public static final int attrIndex190                                                                     = 9;
    public static final int attrIndex191                                                                     = 12;
    public static final int attrIndex192                                                                     = 20;
    public static final int attrIndex193                                                                     = 1;
    public static final int attrIndex194                                                                     = 9;
    public static final int attrIndex195                                                                     = 10;
    public static final int attrIndex196                                                                     = 0;
    public static final int attrIndex197                                                                     = 13;
    /**
     * Position 21 is the last slot of the 22-entry styleableAttrs018 and styleableAttrs074.
     */
    public static final int attrIndex198                                                                     = 21;
    public static final int attrIndex199                                                                     = 2;
    public static final int attrIndex200                                                                     = 10;
    public static final int attrIndex201                                                                     = 11;
    public static final int attrIndex202                                                                     = 1;
    public static final int attrIndex203                                                                     = 0;
    public static final int attrIndex204                                                                     = 0;
    public static final int attrIndex205                                                                     = 14;
    /**
     * Position 22 is the last slot of the 23-entry styleableAttrs090 and styleableAttrs118.
     */
    public static final int attrIndex206                                                                     = 22;
    public static final int attrIndex207                                                                     = 11;
    public static final int attrIndex208                                                                     = 12;
    public static final int attrIndex209                                                                     = 2;
    public static final int attrIndex210                                                                     = 1;
    public static final int attrIndex211                                                                     = 1;
    public static final int attrIndex212                                                                     = 15;
    /**
     * Position 23 is the last slot of the 24-entry styleableAttrs024 and styleableAttrs034.
     */
    public static final int attrIndex213                                                                     = 23;
    public static final int attrIndex214                                                                     = 12;
    public static final int attrIndex215                                                                     = 13;
    public static final int attrIndex216                                                                     = 0;
    public static final int attrIndex217                                                                     = 3;
    public static final int attrIndex218                                                                     = 2;
    public static final int attrIndex219                                                                     = 2;
    public static final int attrIndex220                                                                     = 16;
    /**
     * No array here has 25 or 26 entries, so position 24 fits nothing shorter than the 27-entry
     * styleableAttrs114 and styleableAttrs129.
     */
    public static final int attrIndex221                                                                     = 24;
    public static final int attrIndex222                                                                     = 13;
    public static final int attrIndex223                                                                     = 14;
    public static final int attrIndex224                                                                     = 1;
    public static final int attrIndex225                                                                     = 4;
    public static final int attrIndex226                                                                     = 3;
    public static final int attrIndex227                                                                     = 0;
    public static final int attrIndex228                                                                     = 3;
    public static final int attrIndex229                                                                     = 17;
    /**
     * Position 25 reads 2130970077 from styleableAttrs129, one slot before its last id.
     */
    public static final int attrIndex230                                                                     = 25;
    public static final int attrIndex231                                                                     = 14;
    public static final int attrIndex232                                                                     = 15;
    public static final int attrIndex233                                                                     = 5;
    public static final int attrIndex234                                                                     = 4;
    public static final int attrIndex235                                                                     = 1;
    public static final int attrIndex236                                                                     = 4;
    public static final int attrIndex237                                                                     = 18;
    /**
     * Position 26 is the last slot of styleableAttrs114 and styleableAttrs129, reading 2130970253
     * and 2130970078 respectively.
     */
    public static final int attrIndex238                                                                     = 26;
    public static final int attrIndex239                                                                     = 15;
    public static final int attrIndex240                                                                     = 16;
    public static final int attrIndex241                                                                     = 0;
    public static final int attrIndex242                                                                     = 5;
    public static final int attrIndex243                                                                     = 2;
    public static final int attrIndex244                                                                     = 5;
    public static final int attrIndex245                                                                     = 19;
    /**
     * Position 27 is past the end of both 27-entry arrays. It fits the 29-entry styleableAttrs001,
     * where it reads 2130970178.
     */
    public static final int attrIndex246                                                                     = 27;
    public static final int attrIndex247                                                                     = 16;
    public static final int attrIndex248                                                                     = 17;
    public static final int attrIndex249                                                                     = 1;
    public static final int attrIndex250                                                                     = 0;
    public static final int attrIndex251                                                                     = 6;
    public static final int attrIndex252                                                                     = 3;
    public static final int attrIndex253                                                                     = 6;
    public static final int attrIndex254                                                                     = 20;
    /**
     * Position 28 is the last slot of styleableAttrs001, reading 2130970192.
     */
    public static final int attrIndex255                                                                     = 28;
    public static final int attrIndex256                                                                     = 0;
    public static final int attrIndex257                                                                     = 18;
    public static final int attrIndex258                                                                     = 2;
    public static final int attrIndex259                                                                     = 1;
    public static final int attrIndex260                                                                     = 7;
    public static final int attrIndex261                                                                     = 4;
    public static final int attrIndex262                                                                     = 9;
    public static final int attrIndex263                                                                     = 21;
    /**
     * Position 29 is one past the end of styleableAttrs001 but is the last slot of the 30-entry
     * styleableAttrs134.
     */
    public static final int attrIndex264                                                                     = 29;
    public static final int attrIndex265                                                                     = 1;
    public static final int attrIndex266                                                                     = 0;
    public static final int attrIndex267                                                                     = 19;
    public static final int attrIndex268                                                                     = 3;
    public static final int attrIndex269                                                                     = 2;
    public static final int attrIndex270                                                                     = 11;
    public static final int attrIndex271                                                                     = 10;
    public static final int attrIndex272                                                                     = 22;
    /**
     * No array has 31 to 34 entries, so after styleableAttrs134 the shortest array that fits
     * position 30 is the 35-entry styleableAttrs101.
     */
    public static final int attrIndex273                                                                     = 30;
    public static final int attrIndex274                                                                     = 2;
    public static final int attrIndex275                                                                     = 1;
    public static final int attrIndex276                                                                     = 20;
    public static final int attrIndex277                                                                     = 4;
    public static final int attrIndex278                                                                     = 3;
    public static final int attrIndex279                                                                     = 12;
    public static final int attrIndex280                                                                     = 0;
    public static final int attrIndex281                                                                     = 23;
    /**
     * Position 31 reads 2130970024 from styleableAttrs101.
     */
    public static final int attrIndex282                                                                     = 31;
    public static final int attrIndex283                                                                     = 3;
    public static final int attrIndex284                                                                     = 2;
    public static final int attrIndex285                                                                     = 21;
    public static final int attrIndex286                                                                     = 5;
    public static final int attrIndex287                                                                     = 4;
    public static final int attrIndex288                                                                     = 1;
    public static final int attrIndex289                                                                     = 2;
    public static final int attrIndex290                                                                     = 24;
    /**
     * Position 32 reads 2130970025 from styleableAttrs101.
     */
    public static final int attrIndex291                                                                     = 32;
    public static final int attrIndex292                                                                     = 4;
    public static final int attrIndex293                                                                     = 22;
    public static final int attrIndex294                                                                     = 6;
    public static final int attrIndex295                                                                     = 5;
    public static final int attrIndex296                                                                     = 0;
    public static final int attrIndex297                                                                     = 2;
    public static final int attrIndex298                                                                     = 3;
    public static final int attrIndex299                                                                     = 25;
    /**
     * Holds the same 33 as attrIndex02, so the two cannot label cases in the same switch
     * statement.
     */
    public static final int attrIndex300                                                                     = 33;
    public static final int attrIndex301                                                                     = 5;
    public static final int attrIndex302                                                                     = 0;
    public static final int attrIndex303                                                                     = 23;
    public static final int attrIndex304                                                                     = 7;
    public static final int attrIndex305                                                                     = 6;
    public static final int attrIndex306                                                                     = 1;
    public static final int attrIndex307                                                                     = 3;
    public static final int attrIndex308                                                                     = 4;
    public static final int attrIndex309                                                                     = 26;
    /**
     * Holds the same 34 as attrIndex09. In styleableAttrs029 it reads 2130969350.
     */
    public static final int attrIndex310                                                                     = 34;
    public static final int attrIndex311                                                                     = 6;
    public static final int attrIndex312                                                                     = 1;
    public static final int attrIndex313                                                                     = 24;
    public static final int attrIndex314                                                                     = 8;
    public static final int attrIndex315                                                                     = 7;
    public static final int attrIndex316                                                                     = 2;
    public static final int attrIndex317                                                                     = 4;
    public static final int attrIndex318                                                                     = 5;
    /**
     * Position 35 is one past the end of styleableAttrs101, so it fits only styleableAttrs029 and
     * the six longer arrays.
     */
    public static final int attrIndex319                                                                     = 35;
    public static final int attrIndex320                                                                     = 7;
    public static final int attrIndex321                                                                     = 2;
    public static final int attrIndex322                                                                     = 25;
    public static final int attrIndex323                                                                     = 9;
    public static final int attrIndex324                                                                     = 8;
    public static final int attrIndex325                                                                     = 3;
    public static final int attrIndex326                                                                     = 5;
    public static final int attrIndex327                                                                     = 6;
    public static final int attrIndex328                                                                     = 0;
    /**
     * Position 36 reads 2130969876 from styleableAttrs029.
     */
    public static final int attrIndex329                                                                     = 36;
    public static final int attrIndex330                                                                     = 8;
    public static final int attrIndex331                                                                     = 3;
    public static final int attrIndex332                                                                     = 26;
    public static final int attrIndex333                                                                     = 10;
    public static final int attrIndex334                                                                     = 9;
    public static final int attrIndex335                                                                     = 4;
    public static final int attrIndex336                                                                     = 6;
    public static final int attrIndex337                                                                     = 1;
    /**
     * Position 37 reads 2130969923 from styleableAttrs029.
     */
    public static final int attrIndex338                                                                     = 37;
    public static final int attrIndex339                                                                     = 4;
    public static final int attrIndex340                                                                     = 27;
    public static final int attrIndex341                                                                     = 11;
    public static final int attrIndex342                                                                     = 10;
    public static final int attrIndex343                                                                     = 6;
    public static final int attrIndex344                                                                     = 7;
    public static final int attrIndex345                                                                     = 2;
    /**
     * Position 38 reads 2130969931 from styleableAttrs029, directly after 2130969923, the pair
     * that styleableAttrs083 also holds.
     */
    public static final int attrIndex346                                                                     = 38;
    public static final int attrIndex347                                                                     = 5;
    public static final int attrIndex348                                                                     = 28;
    public static final int attrIndex349                                                                     = 12;
    public static final int attrIndex350                                                                     = 11;
    public static final int attrIndex351                                                                     = 7;
    public static final int attrIndex352                                                                     = 8;
    public static final int attrIndex353                                                                     = 3;
    /**
     * Holds the same 39 as attrIndex35; in styleableAttrs029 it reads 2130969943.
     */
    public static final int attrIndex354                                                                     = 39;
    public static final int attrIndex355                                                                     = 0;
    public static final int attrIndex356                                                                     = 6;
    public static final int attrIndex357                                                                     = 29;
    public static final int attrIndex358                                                                     = 15;
    public static final int attrIndex359                                                                     = 12;
    public static final int attrIndex360                                                                     = 8;
    public static final int attrIndex361                                                                     = 9;
    public static final int attrIndex362                                                                     = 0;
    public static final int attrIndex363                                                                     = 4;
    /**
     * Position 40 reads 2130970129 from styleableAttrs029.
     */
    public static final int attrIndex364                                                                     = 40;
    public static final int attrIndex365                                                                     = 1;
    public static final int attrIndex366                                                                     = 7;
    public static final int attrIndex367                                                                     = 30;
    public static final int attrIndex368                                                                     = 16;
    public static final int attrIndex369                                                                     = 13;
    public static final int attrIndex370                                                                     = 9;
    public static final int attrIndex371                                                                     = 10;
    public static final int attrIndex372                                                                     = 1;
    public static final int attrIndex373                                                                     = 5;
    /**
     * Position 41 is the last slot of the 42-entry styleableAttrs029, reading 2130970144 there.
     */
    public static final int attrIndex374                                                                     = 41;
    public static final int attrIndex375                                                                     = 2;
    public static final int attrIndex376                                                                     = 8;
    public static final int attrIndex377                                                                     = 31;
    public static final int attrIndex378                                                                     = 14;
    public static final int attrIndex379                                                                     = 10;
    public static final int attrIndex380                                                                     = 11;
    public static final int attrIndex381                                                                     = 2;
    public static final int attrIndex382                                                                     = 6;
    /**
     * From 42 upward no constant fits styleableAttrs029; only styleableAttrs019, 038, 039, 041,
     * 066 and 132 are long enough.
     */
    public static final int attrIndex383                                                                     = 42;
    public static final int attrIndex384                                                                     = 9;
    public static final int attrIndex385                                                                     = 32;
    public static final int attrIndex386                                                                     = 0;
    public static final int attrIndex387                                                                     = 15;
    public static final int attrIndex388                                                                     = 12;
    public static final int attrIndex389                                                                     = 3;
    public static final int attrIndex390                                                                     = 7;
    /**
     * Position 43 reads 2130968739 from styleableAttrs019 and 2130969326 from styleableAttrs132.
     */
    public static final int attrIndex391                                                                     = 43;
    /**
     * One entry, so only position 0 is valid. Its id 16842931 is also the first entry of
     * styleableAttrs043, styleableAttrs068 and styleableAttrs101.
     */
    public static final int[] styleableAttrs002 = new int[]{
            16842931
    };
    /**
     * One entry. Its id 16843071 also appears in styleableAttrs027, 038, 039, 041, 132 and 135,
     * but each of those is its own array object, so a write into one never shows in another.
     */
    public static final int[] styleableAttrs003 = new int[]{
            16843071
    };
    /**
     * Empty array of length 0. Any index, 0 included, throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs zero times.
     */
    public static final int[] styleableAttrs004 = new int[]{
    };
    /**
     * Six ids at positions 0 to 5. All but 2130968884 also appear in styleableAttrs001, in the
     * same relative order, since both arrays are sorted, but at different positions.
     */
    public static final int[] styleableAttrs005 = new int[]{
            2130968664, 2130968671, 2130968884, 2130969323, 2130970032, 2130970192
    };
    /**
     * Two ids, so only positions 0 and 1 are valid, for example attrIndex17 (0) and attrIndex24
     * (1).
     */
    public static final int[] styleableAttrs006 = new int[]{
            2130969166, 2130969388
    };
    /**
     * Eight ids at positions 0 to 7. As in every array that mixes the smaller 1684xxxx ids with
     * the larger 2130xxxxxx ids, the smaller ones come first because of the ascending order. Its
     * first id 16842994 is also in styleableAttrs128 and styleableAttrs142.
     */
    public static final int[] styleableAttrs007 = new int[]{
            16842994, 2130968745, 2130968748, 2130969529, 2130969530, 2130969687, 2130969947, 2130969969
    };
    /**
     * Has the same six ids in the same order as styleableAttrs123, yet the fields name two
     * distinct arrays. So == on them is false although every element matches, and a write into one
     * leaves the other unchanged.
     */
    public static final int[] styleableAttrs008 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Two ids. 16843161 at position 1 is also position 0 of styleableAttrs010 and the only entry
     * of styleableAttrs124, so the same id needs index 1 here but 0 there.
     */
    public static final int[] styleableAttrs009 = new int[]{
            16842960, 16843161
    };
    /**
     * Four ids at positions 0 to 3; attrIndex05 (4) would run past its end.
     */
    public static final int[] styleableAttrs010 = new int[]{
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * Nine ids at positions 0 to 8. 2130969128 at position 3 is one of the most shared ids in this
     * class, found also in styleableAttrs001, 022, 046, 047, 049, 074, 099, 101, 113 and 120, each
     * time at its own position.
     */
    public static final int[] styleableAttrs011 = new int[]{
            16842964, 16843919, 16844096, 2130969128, 2130969167, 2130969517, 2130969518, 2130969519, 2130970018
    };
    /**
     * Four ids at positions 0 to 3.
     */
    public static final int[] styleableAttrs012 = new int[]{
            2130970009, 2130970010, 2130970014, 2130970015
    };
    /**
     * Three consecutive ids, 2130969509 to 2130969511, at positions 0 to 2.
     */
    public static final int[] styleableAttrs013 = new int[]{
            2130969509, 2130969510, 2130969511
    };
    /**
     * A second empty array with the same zero length as styleableAttrs004. It is built by its own
     * new expression, so the two fields still refer to different objects.
     */
    public static final int[] styleableAttrs014 = new int[]{
    };
    /**
     * Four ids at positions 0 to 3, opening with the smaller id 16843033.
     */
    public static final int[] styleableAttrs015 = new int[]{
            16843033, 2130969997, 2130970175, 2130970176
    };
    /**
     * Four ids. 16843074 at position 0 is also position 2 of styleableAttrs126.
     */
    public static final int[] styleableAttrs016 = new int[]{
            16843074, 2130970169, 2130970170, 2130970171
    };
    /**
     * Seven ids at positions 0 to 6, opening with 16842804. That id is also the first entry of
     * styleableAttrs018, 029, 086, 113, 114, 133 and 135.
     */
    public static final int[] styleableAttrs017 = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Twenty-two ids at positions 0 to 21. It shares 2130969246, 2130969255, 2130970084 and
     * 2130970139 with styleableAttrs130, but at positions 16, 17, 20 and 21 here against 12 to 15
     * there, so an index valid for one cannot be reused on the other.
     */
    public static final int[] styleableAttrs018 = new int[]{
            16842804, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130969107, 2130969108, 2130969109,
            2130969110, 2130969112, 2130969113, 2130969114, 2130969115, 2130969132, 2130969206, 2130969246, 2130969255,
            2130969437, 2130969521, 2130970084, 2130970139
    };
    /**
     * With 127 ids at positions 0 to 126, this is the longest array in the class. Every index
     * constant, up to the maximum of 71, fits it. For example, attrIndex07 (44) reads 2130968740
     * and attrIndex173 (71) reads 2130969343.
     */
    public static final int[] styleableAttrs019 = new int[]{
            16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
            2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968594, 2130968595, 2130968596,
            2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
            2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968619, 2130968625,
            2130968626, 2130968627, 2130968628, 2130968655, 2130968704, 2130968737, 2130968738, 2130968739, 2130968740,
            2130968741, 2130968750, 2130968751, 2130968830, 2130968841, 2130968899, 2130968900, 2130968901, 2130968903,
            2130968904, 2130968905, 2130968906, 2130968925, 2130968927, 2130968938, 2130968984, 2130969082, 2130969087,
            2130969088, 2130969094, 2130969099, 2130969119, 2130969120, 2130969124, 2130969125, 2130969127, 2130969343,
            2130969363, 2130969525, 2130969526, 2130969527, 2130969528, 2130969531, 2130969532, 2130969533, 2130969534,
            2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969737, 2130969738, 2130969739, 2130969819,
            2130969821, 2130969850, 2130969852, 2130969853, 2130969854, 2130969908, 2130969914, 2130969916, 2130969917,
            2130969984, 2130969985, 2130970046, 2130970107, 2130970109, 2130970110, 2130970111, 2130970113, 2130970114,
            2130970115, 2130970116, 2130970127, 2130970128, 2130970195, 2130970196, 2130970198, 2130970199, 2130970247,
            2130970262, 2130970263, 2130970264, 2130970265, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270,
            2130970271
    };
    /**
     * Twelve ids at positions 0 to 11; attrIndex08 (11) is its last valid slot.
     */
    public static final int[] styleableAttrs020 = new int[]{
            2130968665, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130969346, 2130969347, 2130969597,
            2130969701, 2130970245, 2130970246
    };
    /**
     * Nine ids at positions 0 to 8, opening with 16843065.
     */
    public static final int[] styleableAttrs021 = new int[]{
            16843065, 2130969328, 2130969381, 2130969631, 2130969938, 2130969941, 2130970208, 2130970211, 2130970216
    };
    /**
     * Seventeen ids at positions 0 to 16. attrIndex03 (16) reaches its last one, 2130969864.
     */
    public static final int[] styleableAttrs022 = new int[]{
            2130968623, 2130968673, 2130969128, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
            2130969195, 2130969333, 2130969624, 2130969692, 2130969729, 2130969731, 2130969732, 2130969864
    };
    /**
     * Three ids. 16843072 at position 0 also appears in styleableAttrs027, 038, 039, 041, 134 and
     * 135.
     */
    public static final int[] styleableAttrs023 = new int[]{
            16843072, 2130968958, 2130969402
    };
    /**
     * Twenty-four ids at positions 0 to 23. It holds all seven ids of styleableAttrs060 at
     * positions 14 to 20, so slot k there matches slot k + 14 here. Its first five ids match the
     * first five of styleableAttrs117.
     */
    public static final int[] styleableAttrs024 = new int[]{
            16843039, 16843040, 16843840, 2130968673, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694,
            2130968696, 2130968697, 2130968698, 2130968699, 2130969263, 2130969546, 2130969547, 2130969548, 2130969729,
            2130969731, 2130969732, 2130969735, 2130969923, 2130969931, 2130969936
    };
    /**
     * One id; only position 0 is valid.
     */
    public static final int[] styleableAttrs025 = new int[]{
            2130968632
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs026 = new int[]{
            2130969849, 2130969934
    };
    /**
     * Thirteen ids at positions 0 to 12. 2130968977 sits at position 10 here but at 3 in
     * styleableAttrs116, which also has 2130968976 and 2130968979, ids missing from this array.
     */
    public static final int[] styleableAttrs027 = new int[]{
            16843071, 16843072, 2130968755, 2130968756, 2130968757, 2130968760, 2130968761, 2130968763, 2130968974,
            2130968975, 2130968977, 2130968978, 2130968980
    };
    /**
     * Four ids at positions 0 to 3.
     */
    public static final int[] styleableAttrs028 = new int[]{
            16843016, 2130968827, 2130968828, 2130968829
    };
    /**
     * Forty-two ids at positions 0 to 41. It is the only array between 36 and 71 entries long, so
     * indices 35 to 41 fit it and the six longer arrays only. attrIndex374 (41) reads its last id,
     * 2130970144.
     */
    public static final int[] styleableAttrs029 = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968833, 2130968834, 2130968838,
            2130968839, 2130968842, 2130968843, 2130968844, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850,
            2130968851, 2130968852, 2130968857, 2130968858, 2130968859, 2130968861, 2130968877, 2130968878, 2130968879,
            2130968880, 2130968881, 2130968882, 2130968883, 2130969148, 2130969330, 2130969350, 2130969355, 2130969876,
            2130969923, 2130969931, 2130969943, 2130970129, 2130970144
    };
    /**
     * Seven ids at positions 0 to 6. 2130969920 and 2130969972 also appear in styleableAttrs075.
     */
    public static final int[] styleableAttrs030 = new int[]{
            2130968832, 2130968853, 2130968854, 2130968855, 2130969920, 2130969970, 2130969972
    };
    /**
     * Three ids at positions 0 to 2.
     */
    public static final int[] styleableAttrs031 = new int[]{
            2130969382, 2130969384, 2130969385
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs032 = new int[]{
            2130968873, 2130968876
    };
    /**
     * Three ids. 2130969577 at position 1 is also the only entry of styleableAttrs107.
     */
    public static final int[] styleableAttrs033 = new int[]{
            2130968874, 2130969577, 2130969921
    };
    /**
     * Twenty-four ids at positions 0 to 23. 2130970178 at position 18 also appears in
     * styleableAttrs001 and styleableAttrs134.
     */
    public static final int[] styleableAttrs034 = new int[]{
            2130968890, 2130968891, 2130968892, 2130968981, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173,
            2130969174, 2130969175, 2130969176, 2130969186, 2130969257, 2130969602, 2130969892, 2130969894, 2130970019,
            2130970178, 2130970180, 2130970181, 2130970188, 2130970191, 2130970194
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs035 = new int[]{
            2130969447, 2130969448
    };
    /**
     * Five ids at positions 0 to 4. 16843173 at position 0 also opens styleableAttrs058 and is
     * position 2 of styleableAttrs098.
     */
    public static final int[] styleableAttrs036 = new int[]{
            16843173, 16843551, 16844359, 2130968633, 2130969433
    };
    /**
     * Four ids. All except 2130968753 also appear in styleableAttrs079, at the same positions 0 to
     * 2.
     */
    public static final int[] styleableAttrs037 = new int[]{
            16843015, 2130968742, 2130968752, 2130968753
    };
    /**
     * 124 ids at positions 0 to 123. It contains every id of styleableAttrs106 and
     * styleableAttrs136, and all but one of styleableAttrs093, though at other positions. It is
     * close to styleableAttrs039 and 041 in content, but the three differ enough that their
     * positions drift apart from slot 1 onward.
     */
    public static final int[] styleableAttrs038 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039,
            16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968684,
            2130968685, 2130968686, 2130968825, 2130968963, 2130968964, 2130969106, 2130969222, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
            2130969234, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969317, 2130969449, 2130969450,
            2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459,
            2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468,
            2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477,
            2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486,
            2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969496,
            2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969507,
            2130969513, 2130969681, 2130969682, 2130969745, 2130969777, 2130969812, 2130969844, 2130969845, 2130969846,
            2130970219, 2130970221, 2130970223, 2130970252
    };
    /**
     * 115 ids at positions 0 to 114, opening with 16842948 like styleableAttrs038, 041, 066 and
     * 110. At position 52 it holds 2130969238 where styleableAttrs038 holds 2130969239.
     */
    public static final int[] styleableAttrs039 = new int[]{
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701,
            16843702, 16843840, 16844091, 16844092, 2130968684, 2130968685, 2130968686, 2130968825, 2130968865,
            2130968866, 2130968867, 2130968868, 2130968869, 2130968960, 2130968963, 2130968964, 2130969222, 2130969223,
            2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
            2130969233, 2130969234, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969317, 2130969441,
            2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457,
            2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466,
            2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475,
            2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484,
            2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493,
            2130969494, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503,
            2130969504, 2130969507, 2130969508, 2130969513
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs040 = new int[]{
            2130968966, 2130969782
    };
    /**
     * 122 ids at positions 0 to 121. Unlike styleableAttrs038 and 039, it lacks 2130969467 and
     * 2130969490, so every shared id after those points sits one or two slots earlier here.
     */
    public static final int[] styleableAttrs041 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
            16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641,
            2130968684, 2130968685, 2130968686, 2130968825, 2130968959, 2130968963, 2130968964, 2130969076, 2130969106,
            2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969231, 2130969232, 2130969233, 2130969234, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
            2130969317, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456,
            2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465,
            2130969466, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475,
            2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484,
            2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969491, 2130969492, 2130969493, 2130969494,
            2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504,
            2130969507, 2130969513, 2130969681, 2130969682, 2130969745, 2130969777, 2130969812, 2130969846, 2130970221,
            2130970223
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs042 = new int[]{
            2130969432, 2130970017
    };
    /**
     * Seven ids at positions 0 to 6, opening with 16842931, the only id of styleableAttrs002.
     */
    public static final int[] styleableAttrs043 = new int[]{
            16842931, 2130969444, 2130969445, 2130969446, 2130969495, 2130969505, 2130969506
    };
    /**
     * Eleven ids at positions 0 to 10; attrIndex01 (10) is its last valid slot.
     */
    public static final int[] styleableAttrs044 = new int[]{
            2130968653, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969047, 2130969048,
            2130969049, 2130969627
    };
    /**
     * Eight ids at positions 0 to 7.
     */
    public static final int[] styleableAttrs045 = new int[]{
            2130968650, 2130968652, 2130968681, 2130968898, 2130969111, 2130969262, 2130969983, 2130970150
    };
    /**
     * One id, 2130969128, one of the ids most often repeated across these arrays.
     */
    public static final int[] styleableAttrs046 = new int[]{
            2130969128
    };
    /**
     * Seven ids at positions 0 to 6. 2130969128 is at position 1 here.
     */
    public static final int[] styleableAttrs047 = new int[]{
            2130968889, 2130969128, 2130969177, 2130969178, 2130969330, 2130969943, 2130969960
    };
    /**
     * Two ids. The first, 2130968688, is also the only entry of styleableAttrs050.
     */
    public static final int[] styleableAttrs048 = new int[]{
            2130968688, 2130968689
    };
    /**
     * Seventeen ids at positions 0 to 16. It includes both 2130969923 and 2130969931, the pair
     * held alone by styleableAttrs083.
     */
    public static final int[] styleableAttrs049 = new int[]{
            16842766, 2130968673, 2130968674, 2130968703, 2130969128, 2130969148, 2130969196, 2130969197, 2130969330,
            2130969348, 2130969601, 2130969837, 2130969876, 2130969923, 2130969931, 2130969943, 2130970233
    };
    /**
     * One id, equal to position 0 of styleableAttrs048.
     */
    public static final int[] styleableAttrs050 = new int[]{
            2130968688
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs051 = new int[]{
            2130969419, 2130969522
    };
    /**
     * Seven consecutive ids, 2130969247 to 2130969253, at positions 0 to 6.
     */
    public static final int[] styleableAttrs052 = new int[]{
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253
    };
    /**
     * Ten ids at positions 0 to 9. attrIndex01 (10) is one past its end.
     */
    public static final int[] styleableAttrs053 = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969245, 2130969254, 2130969255, 2130969256, 2130970228
    };
    /**
     * Three ids at positions 0 to 2.
     */
    public static final int[] styleableAttrs054 = new int[]{
            16843017, 16843264, 2130969259
    };
    /**
     * Three ids. 16842961 sits at position 2 here but at position 1 in styleableAttrs056, which
     * drops the middle id 16842960.
     */
    public static final int[] styleableAttrs055 = new int[]{
            16842755, 16842960, 16842961
    };
    /**
     * Two ids, both also in styleableAttrs055.
     */
    public static final int[] styleableAttrs056 = new int[]{
            16842755, 16842961
    };
    /**
     * Twelve ids at positions 0 to 11.
     */
    public static final int[] styleableAttrs057 = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
            16844050, 16844051
    };
    /**
     * Two ids. 16843173 at position 0 also opens styleableAttrs036.
     */
    public static final int[] styleableAttrs058 = new int[]{
            16843173, 16844052
    };
    /**
     * Fourteen ids at positions 0 to 13; attrIndex04 (13) reaches the last, 2130970254.
     */
    public static final int[] styleableAttrs059 = new int[]{
            2130968635, 2130968700, 2130968724, 2130968983, 2130969037, 2130969370, 2130969371, 2130969372, 2130969373,
            2130969724, 2130969878, 2130969879, 2130969889, 2130970254
    };
    /**
     * Seven ids. Each one is also in styleableAttrs024, where slot k here is slot k + 14; position
     * 3, for example, holds 2130969729 in both cases.
     */
    public static final int[] styleableAttrs060 = new int[]{
            2130969546, 2130969547, 2130969548, 2130969729, 2130969731, 2130969732, 2130969735
    };
    /**
     * Nineteen ids at positions 0 to 18. attrIndex179 (18) is its last slot and attrIndex10 (19)
     * is past its end.
     */
    public static final int[] styleableAttrs061 = new int[]{
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969039, 2130969261, 2130969681, 2130969683, 2130970219, 2130970221, 2130970223
    };
    /**
     * Twenty-one ids. It matches styleableAttrs064 at positions 0 to 15 and then drifts:
     * 2130970256 is at 16 here but at 17 there. It ends with 2130970260, which that array lacks.
     */
    public static final int[] styleableAttrs062 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840,
            2130969039, 2130969261, 2130969681, 2130969683, 2130970221, 2130970223, 2130970256, 2130970257, 2130970258,
            2130970259, 2130970260
    };
    /**
     * Twelve ids at positions 0 to 11.
     */
    public static final int[] styleableAttrs063 = new int[]{
            2130969039, 2130969106, 2130969261, 2130969430, 2130969683, 2130969745, 2130969748, 2130969749, 2130969750,
            2130969751, 2130969973, 2130970221
    };
    /**
     * Twenty-one ids. From position 16 on it holds 2130970255 to 2130970259, one slot behind the
     * same ids in styleableAttrs062.
     */
    public static final int[] styleableAttrs064 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840,
            2130969039, 2130969261, 2130969681, 2130969683, 2130970221, 2130970223, 2130970255, 2130970256, 2130970257,
            2130970258, 2130970259
    };
    /**
     * Thirteen ids at positions 0 to 12; attrIndex04 (13) would run past its end.
     */
    public static final int[] styleableAttrs065 = new int[]{
            2130969261, 2130969683, 2130969684, 2130969685, 2130969705, 2130969707, 2130969708, 2130970225, 2130970226,
            2130970227, 2130970249, 2130970250, 2130970251
    };
    /**
     * Seventy-six ids at positions 0 to 75, so every index constant fits it. attrIndex173 (71)
     * reads 2130969513, and its last id is 2130969634.
     */
    public static final int[] styleableAttrs066 = new int[]{
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968684,
            2130968685, 2130968686, 2130968825, 2130968963, 2130968964, 2130969317, 2130969449, 2130969450, 2130969451,
            2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460,
            2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469,
            2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478,
            2130969479, 2130969480, 2130969481, 2130969482, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488,
            2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969496, 2130969497, 2130969498,
            2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969507, 2130969513, 2130969599,
            2130969604, 2130969630, 2130969634
    };
    /**
     * Nine ids at positions 0 to 8. 16842948 at position 1 is the id that opens styleableAttrs038
     * and several others.
     */
    public static final int[] styleableAttrs067 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969092, 2130969097, 2130969606, 2130969942
    };
    /**
     * Four ids at positions 0 to 3, opening with 16842931.
     */
    public static final int[] styleableAttrs068 = new int[]{
            16842931, 16842996, 16842997, 16843137
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs069 = new int[]{
            2130969379, 2130969383
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs070 = new int[]{
            16843436, 16843437
    };
    /**
     * Four consecutive ids, 2130968666 to 2130968669, at positions 0 to 3.
     */
    public static final int[] styleableAttrs071 = new int[]{
            2130968666, 2130968667, 2130968668, 2130968669
    };
    /**
     * Six consecutive ids, 2130969549 to 2130969554, at positions 0 to 5.
     */
    public static final int[] styleableAttrs072 = new int[]{
            2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554
    };
    /**
     * Six ids at positions 0 to 5.
     */
    public static final int[] styleableAttrs073 = new int[]{
            16843296, 16843916, 2130969965, 2130969966, 2130969967, 2130969968
    };
    /**
     * Twenty-two ids at positions 0 to 21. All three ids of styleableAttrs140 are here, at
     * positions 0, 6 and 7.
     */
    public static final int[] styleableAttrs074 = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674, 2130968993, 2130969128,
            2130969349, 2130969351, 2130969352, 2130969353, 2130969356, 2130969357, 2130969876, 2130969923, 2130969931,
            2130970020, 2130970021, 2130970193
    };
    /**
     * Four ids. 2130969920 and 2130969972 also appear in styleableAttrs030.
     */
    public static final int[] styleableAttrs075 = new int[]{
            16842766, 2130968831, 2130969920, 2130969972
    };
    /**
     * Ten ids at positions 0 to 9.
     */
    public static final int[] styleableAttrs076 = new int[]{
            16843277, 2130969054, 2130969055, 2130969056, 2130969057, 2130969699, 2130969851, 2130970276, 2130970277,
            2130970278
    };
    /**
     * Ten ids. 16843191 to 16843194 occupy positions 0 to 3 here and positions 1 to 4 in
     * styleableAttrs074.
     */
    public static final int[] styleableAttrs077 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969400, 2130969412, 2130969413, 2130969420, 2130969421, 2130969425
    };
    /**
     * Thirteen ids at positions 0 to 12.
     */
    public static final int[] styleableAttrs078 = new int[]{
            16843237, 2130968759, 2130968833, 2130968835, 2130968836, 2130968837, 2130968838, 2130969876, 2130969923,
            2130969931, 2130970011, 2130970020, 2130970021
    };
    /**
     * Eleven ids at positions 0 to 10. It contains both ids of styleableAttrs082 and the only id
     * of styleableAttrs127, 2130970236, at its last slot.
     */
    public static final int[] styleableAttrs079 = new int[]{
            16843015, 2130968742, 2130968744, 2130968746, 2130968747, 2130968752, 2130968824, 2130968840, 2130969152,
            2130969160, 2130970236
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs080 = new int[]{
            2130970012, 2130970013
    };
    /**
     * Five ids at positions 0 to 4.
     */
    public static final int[] styleableAttrs081 = new int[]{
            2130969093, 2130969095, 2130969096, 2130969098, 2130969438
    };
    /**
     * Two ids, 2130968752 and 2130970236, at positions 0 and 1; both also appear in
     * styleableAttrs079.
     */
    public static final int[] styleableAttrs082 = new int[]{
            2130968752, 2130970236
    };
    /**
     * Two ids, 2130969923 and 2130969931. This adjacent pair also appears in styleableAttrs024,
     * 029, 049, 074, 078, 101, 116, 117, 120 and 132.
     */
    public static final int[] styleableAttrs083 = new int[]{
            2130969923, 2130969931
    };
    /**
     * Six ids at positions 0 to 5.
     */
    public static final int[] styleableAttrs084 = new int[]{
            2130970153, 2130970154, 2130970155, 2130970212, 2130970213, 2130970214
    };
    /**
     * Three ids. It differs from styleableAttrs086 only at position 0, where it has 16843958 in
     * place of 16842804.
     */
    public static final int[] styleableAttrs085 = new int[]{
            16843958, 16844159, 2130969521
    };
    /**
     * Three ids. Positions 1 and 2 match styleableAttrs085.
     */
    public static final int[] styleableAttrs086 = new int[]{
            16842804, 16844159, 2130969521
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs087 = new int[]{
            2130968875, 2130969431
    };
    /**
     * Five ids at positions 0 to 4.
     */
    public static final int[] styleableAttrs088 = new int[]{
            2130969541, 2130969543, 2130969692, 2130970029, 2130970179
    };
    /**
     * Six ids. Its first five also appear in styleableAttrs090, but shifted: 16843156 is at 2 here
     * and at 4 there.
     */
    public static final int[] styleableAttrs089 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Twenty-three ids at positions 0 to 22; attrIndex206 (22) reads its last, 2130970201.
     */
    public static final int[] styleableAttrs090 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235,
            16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968616, 2130968634, 2130968967, 2130969356,
            2130969357, 2130969704, 2130969939, 2130970201
    };
    /**
     * Nine ids at positions 0 to 8.
     */
    public static final int[] styleableAttrs091 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969836, 2130970022
    };
    /**
     * Six consecutive ids, 2130969635 to 2130969640, at positions 0 to 5.
     */
    public static final int[] styleableAttrs092 = new int[]{
            2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640
    };
    /**
     * Ten ids at positions 0 to 9. Nine of them also appear in styleableAttrs038; 2130969680 does
     * not.
     */
    public static final int[] styleableAttrs093 = new int[]{
            2130968638, 2130968641, 2130969106, 2130969680, 2130969682, 2130969745, 2130969844, 2130969845, 2130969846,
            2130970221
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs094 = new int[]{
            2130969706, 2130969709
    };
    /**
     * Six ids at positions 0 to 5.
     */
    public static final int[] styleableAttrs095 = new int[]{
            2130968645, 2130969038, 2130969441, 2130969641, 2130969681, 2130969944
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs096 = new int[]{
            2130969060, 2130969442
    };
    /**
     * Three consecutive ids, 2130970081 to 2130970083.
     */
    public static final int[] styleableAttrs097 = new int[]{
            2130970081, 2130970082, 2130970083
    };
    /**
     * Five ids at positions 0 to 4. It holds 2130969923 without its usual partner 2130969931.
     */
    public static final int[] styleableAttrs098 = new int[]{
            16843093, 16843097, 16843173, 2130969545, 2130969923
    };
    /**
     * Fourteen ids at positions 0 to 13.
     */
    public static final int[] styleableAttrs099 = new int[]{
            2130968673, 2130969128, 2130969398, 2130969399, 2130969404, 2130969405, 2130969409, 2130969410, 2130969411,
            2130969423, 2130969424, 2130969425, 2130969436, 2130969623
    };
    /**
     * Five ids. 2130969729 and 2130969735 are also in styleableAttrs024 and styleableAttrs060.
     */
    public static final int[] styleableAttrs100 = new int[]{
            2130969320, 2130969407, 2130969625, 2130969729, 2130969735
    };
    /**
     * Thirty-five ids at positions 0 to 34; attrIndex09 (34) is its last slot, reading 2130970202.
     */
    public static final int[] styleableAttrs101 = new int[]{
            16842931, 16842964, 16842973, 16843039, 2130968706, 2130969095, 2130969096, 2130969117, 2130969128,
            2130969320, 2130969399, 2130969401, 2130969403, 2130969404, 2130969405, 2130969406, 2130969411, 2130969412,
            2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969422, 2130969425, 2130969426,
            2130969623, 2130969923, 2130969931, 2130970023, 2130970024, 2130970025, 2130970026, 2130970202
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs102 = new int[]{
            2130968872, 2130970079
    };
    /**
     * Nineteen ids at positions 0 to 18.
     */
    public static final int[] styleableAttrs103 = new int[]{
            2130968654, 2130969103, 2130969104, 2130969105, 2130969520, 2130969594, 2130969603, 2130969686, 2130969697,
            2130969711, 2130969877, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130970203, 2130970204,
            2130970205
    };
    /**
     * Three ids. 16843126 also opens styleableAttrs121's second slot, at position 1 there.
     */
    public static final int[] styleableAttrs104 = new int[]{
            16843126, 16843465, 2130969723
    };
    /**
     * One id; only position 0 is valid.
     */
    public static final int[] styleableAttrs105 = new int[]{
            2130970008
    };
    /**
     * Five ids, all of which also appear in styleableAttrs038.
     */
    public static final int[] styleableAttrs106 = new int[]{
            16842972, 16843551, 2130969483, 2130969681, 2130970252
    };
    /**
     * One id, 2130969577, also position 1 of styleableAttrs033.
     */
    public static final int[] styleableAttrs107 = new int[]{
            2130969577
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs108 = new int[]{
            2130969632, 2130970243
    };
    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] styleableAttrs109 = new int[]{
            2130969728, 2130969734
    };
    /**
     * Twelve ids at positions 0 to 11, opening with 16842948.
     */
    public static final int[] styleableAttrs110 = new int[]{
            16842948, 16842987, 16842993, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969443,
            2130969874, 2130969981, 2130969998
    };
    /**
     * One id; only position 0 is valid.
     */
    public static final int[] styleableAttrs111 = new int[]{
            2130969391
    };
    /**
     * One id; only position 0 is valid.
     */
    public static final int[] styleableAttrs112 = new int[]{
            2130968695
    };
    /**
     * Twelve ids at positions 0 to 11, opening with 16842804.
     */
    public static final int[] styleableAttrs113 = new int[]{
            16842804, 16843087, 16843088, 2130969061, 2130969064, 2130969128, 2130969258, 2130969331, 2130969692,
            2130970020, 2130970021, 2130970177
    };
    /**
     * Twenty-seven ids at positions 0 to 26; attrIndex238 (26) reads its last, 2130970253.
     */
    public static final int[] styleableAttrs114 = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640, 2130968656,
            2130968877, 2130968957, 2130969063, 2130969264, 2130969320, 2130969331, 2130969358, 2130969440, 2130969847,
            2130969848, 2130969900, 2130969901, 2130969907, 2130970027, 2130970036, 2130970235, 2130970253
    };
    /**
     * Ten ids at positions 0 to 9, spanning 2130968988 to 2130968998.
     */
    public static final int[] styleableAttrs115 = new int[]{
            2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968994, 2130968995, 2130968996, 2130968997,
            2130968998
    };
    /**
     * Eleven ids, starting with the run 2130968974 to 2130968980 at positions 0 to 6.
     */
    public static final int[] styleableAttrs116 = new int[]{
            2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130969923, 2130969931,
            2130970020, 2130970021
    };
    /**
     * Eight ids. Its first five equal those of styleableAttrs024 at the same positions 0 to 4.
     */
    public static final int[] styleableAttrs117 = new int[]{
            16843039, 16843040, 16843840, 2130968673, 2130968690, 2130968987, 2130969923, 2130969931
    };
    /**
     * Twenty-three ids at positions 0 to 22.
     */
    public static final int[] styleableAttrs118 = new int[]{
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969318, 2130969319, 2130969434, 2130969435,
            2130969633, 2130970151, 2130970152, 2130970156, 2130970157, 2130970158, 2130970166, 2130970167, 2130970168,
            2130970172, 2130970208, 2130970209, 2130970210, 2130970215
    };
    /**
     * Three consecutive ids, 2130969978 to 2130969980.
     */
    public static final int[] styleableAttrs119 = new int[]{
            2130969978, 2130969979, 2130969980
    };
    /**
     * Ten ids at positions 0 to 9.
     */
    public static final int[] styleableAttrs120 = new int[]{
            16843039, 2130968615, 2130968642, 2130968670, 2130968673, 2130968674, 2130969128, 2130969595, 2130969923,
            2130969931
    };
    /**
     * Five ids at positions 0 to 4.
     */
    public static final int[] styleableAttrs121 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969820
    };
    /**
     * Two ids. 2130968965 at position 1 is also position 0 of styleableAttrs138.
     */
    public static final int[] styleableAttrs122 = new int[]{
            16842960, 2130968965
    };
    /**
     * Same six ids in the same order as styleableAttrs008, but a separate array, so changes to one
     * never show in the other.
     */
    public static final int[] styleableAttrs123 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * One id, 16843161, also found in styleableAttrs009 and styleableAttrs010.
     */
    public static final int[] styleableAttrs124 = new int[]{
            16843161
    };
    /**
     * One id; only position 0 is valid.
     */
    public static final int[] styleableAttrs125 = new int[]{
            2130969070
    };
    /**
     * Fourteen ids at positions 0 to 13.
     */
    public static final int[] styleableAttrs126 = new int[]{
            16843044, 16843045, 16843074, 2130969946, 2130969991, 2130970042, 2130970043, 2130970047, 2130970159,
            2130970160, 2130970161, 2130970207, 2130970217, 2130970218
    };
    /**
     * One id, 2130970236, also in styleableAttrs079 and styleableAttrs082.
     */
    public static final int[] styleableAttrs127 = new int[]{
            2130970236
    };
    /**
     * Three ids at positions 0 to 2.
     */
    public static final int[] styleableAttrs128 = new int[]{
            16842754, 16842994, 16843087
    };
    /**
     * Twenty-seven ids, all between 2130970050 and 2130970078. attrIndex230 (25) reads 2130970077
     * and attrIndex238 (26) reads 2130970078.
     */
    public static final int[] styleableAttrs129 = new int[]{
            2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058,
            2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067,
            2130970068, 2130970069, 2130970070, 2130970071, 2130970073, 2130970074, 2130970076, 2130970077, 2130970078
    };
    /**
     * Sixteen ids at positions 0 to 15. Its last four also appear, at other positions, in
     * styleableAttrs018.
     */
    public static final int[] styleableAttrs130 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108,
            16843692, 16844165, 2130969246, 2130969255, 2130970084, 2130970139
    };
    /**
     * One id; only position 0 is valid.
     */
    public static final int[] styleableAttrs131 = new int[]{
            2130970134
    };
    /**
     * Exactly 72 ids at positions 0 to 71, so attrIndex173 (71), the largest index constant, is
     * its last valid slot and reads 2130970035.
     */
    public static final int[] styleableAttrs132 = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968711, 2130968712, 2130968713,
            2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968999,
            2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969138, 2130969139, 2130969140, 2130969141,
            2130969142, 2130969143, 2130969144, 2130969145, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
            2130969158, 2130969161, 2130969162, 2130969168, 2130969324, 2130969325, 2130969326, 2130969327, 2130969339,
            2130969340, 2130969341, 2130969342, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969779,
            2130969780, 2130969781, 2130969833, 2130969834, 2130969835, 2130969923, 2130969931, 2130970001, 2130970002,
            2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970033, 2130970034, 2130970035
    };
    /**
     * Three ids, opening with 16842804.
     */
    public static final int[] styleableAttrs133 = new int[]{
            16842804, 2130969146, 2130969147
    };
    /**
     * Thirty ids at positions 0 to 29; attrIndex264 (29) is its last slot. It shares the run
     * 2130968968 to 2130968973 with styleableAttrs001.
     */
    public static final int[] styleableAttrs134 = new int[]{
            16842927, 16843072, 2130968743, 2130968887, 2130968888, 2130968968, 2130968969, 2130968970, 2130968971,
            2130968972, 2130968973, 2130969540, 2130969542, 2130969596, 2130969623, 2130969690, 2130969691, 2130969820,
            2130970028, 2130970030, 2130970031, 2130970178, 2130970182, 2130970183, 2130970184, 2130970185, 2130970186,
            2130970187, 2130970189, 2130970190
    };
    /**
     * Eight ids at positions 0 to 7.
     */
    public static final int[] styleableAttrs135 = new int[]{
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968673
    };
    /**
     * Twelve ids, all of which also appear in styleableAttrs038.
     */
    public static final int[] styleableAttrs136 = new int[]{
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130970219
    };
    /**
     * Eleven ids at positions 0 to 10.
     */
    public static final int[] styleableAttrs137 = new int[]{
            16842960, 2130968662, 2130968961, 2130968962, 2130969122, 2130969442, 2130969678, 2130969745, 2130969999,
            2130970220, 2130970222
    };
    /**
     * Five ids, opening with 2130968965, also found in styleableAttrs122.
     */
    public static final int[] styleableAttrs138 = new int[]{
            2130968965, 2130969860, 2130969861, 2130969862, 2130969863
    };
    /**
     * Five ids at positions 0 to 4.
     */
    public static final int[] styleableAttrs139 = new int[]{
            16842752, 16842970, 2130969730, 2130969733, 2130970149
    };
    /**
     * Three ids, found in styleableAttrs074 at positions 0, 6 and 7.
     */
    public static final int[] styleableAttrs140 = new int[]{
            16842964, 2130968673, 2130968674
    };
    /**
     * One id, 16842948, the first entry of styleableAttrs038, 039, 041, 066 and 110.
     */
    public static final int[] styleableAttrs141 = new int[]{
            16842948
    };
    /**
     * Three ids at positions 0 to 2. It is the last array in the class, and like the others it is
     * created during class initialization.
     */
    public static final int[] styleableAttrs142 = new int[]{
            16842960, 16842994, 16842995
    };
}
