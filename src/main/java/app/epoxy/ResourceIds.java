package app.epoxy;

/**
 * Each constant's name is RES_ followed by its own value in hex, so a name and its value must
 * change together. These are compile-time constants that get copied into every class using them,
 * so changing a value has no effect until those classes are recompiled.
 */
public final class ResourceIds {
  /**
   * Worked example: 0x7F0800AE = 0x7F080000 + 0xAE = 2131230720 + 174 = 2131230894. Every name
   * here starts with 7F08, so every value lies from 2131230720 up to 2131296255.
   */
  public static final int RES_7F0800AE = 2131230894;

  /**
   * Declarations are not in numeric order. They run in groups of four, with each position in the
   * group rising on its own. Look a constant up by name, never by its place in the list.
   */
  public static final int RES_7F0801E6 = 2131231206;

  public static final int RES_7F08044E = 2131231822;

  public static final int RES_7F0804FF = 2131231999;

  public static final int RES_7F0800AF = 2131230895;

  public static final int RES_7F0801E8 = 2131231208;

  public static final int RES_7F08044F = 2131231823;

  public static final int RES_7F080500 = 2131232000;

  public static final int RES_7F0800BC = 2131230908;

  public static final int RES_7F0801E9 = 2131231209;

  public static final int RES_7F080450 = 2131231824;

  public static final int RES_7F080501 = 2131232001;

  public static final int RES_7F0800BD = 2131230909;

  public static final int RES_7F0801EA = 2131231210;

  public static final int RES_7F080451 = 2131231825;

  public static final int RES_7F080502 = 2131232002;

  public static final int RES_7F0800BE = 2131230910;

  /**
   * Values are not contiguous: 0x7F08032D = 2131231533 follows 0x7F0801E9 in its column. A new
   * constant's value cannot be found by counting on from its neighbours; write the exact value its
   * name spells.
   */
  public static final int RES_7F08032D = 2131231533;

  public static final int RES_7F080452 = 2131231826;

  public static final int RES_7F080503 = 2131232003;

  public static final int RES_7F0800BF = 2131230911;

  public static final int RES_7F08037B = 2131231611;

  public static final int RES_7F080453 = 2131231827;

  public static final int RES_7F080504 = 2131232004;

  public static final int RES_7F0800F8 = 2131230968;

  public static final int RES_7F08037D = 2131231613;

  public static final int RES_7F080454 = 2131231828;

  public static final int RES_7F080505 = 2131232005;

  public static final int RES_7F0800F9 = 2131230969;

  public static final int RES_7F08037E = 2131231614;

  public static final int RES_7F080456 = 2131231830;

  public static final int RES_7F08050B = 2131232011;

  public static final int RES_7F0800FA = 2131230970;

  public static final int RES_7F08037F = 2131231615;

  public static final int RES_7F080458 = 2131231832;

  public static final int RES_7F08050E = 2131232014;

  public static final int RES_7F0800FB = 2131230971;

  public static final int RES_7F080380 = 2131231616;

  public static final int RES_7F080459 = 2131231833;

  public static final int RES_7F08050F = 2131232015;

  public static final int RES_7F0800FC = 2131230972;

  public static final int RES_7F080388 = 2131231624;

  public static final int RES_7F08045A = 2131231834;

  public static final int RES_7F080511 = 2131232017;

  public static final int RES_7F0800FF = 2131230975;

  public static final int RES_7F08038A = 2131231626;

  public static final int RES_7F08045B = 2131231835;

  public static final int RES_7F080512 = 2131232018;

  public static final int RES_7F080100 = 2131230976;

  public static final int RES_7F08038B = 2131231627;

  public static final int RES_7F080468 = 2131231848;

  public static final int RES_7F080513 = 2131232019;

  public static final int RES_7F080101 = 2131230977;

  public static final int RES_7F08038C = 2131231628;

  public static final int RES_7F080469 = 2131231849;

  public static final int RES_7F080515 = 2131232021;

  public static final int RES_7F080102 = 2131230978;

  public static final int RES_7F08038E = 2131231630;

  public static final int RES_7F08046A = 2131231850;

  public static final int RES_7F080516 = 2131232022;

  public static final int RES_7F08014B = 2131231051;

  public static final int RES_7F08038F = 2131231631;

  public static final int RES_7F080484 = 2131231876;

  public static final int RES_7F080517 = 2131232023;

  public static final int RES_7F080150 = 2131231056;

  public static final int RES_7F080390 = 2131231632;

  public static final int RES_7F080485 = 2131231877;

  public static final int RES_7F080518 = 2131232024;

  public static final int RES_7F080159 = 2131231065;

  public static final int RES_7F080391 = 2131231633;

  public static final int RES_7F080488 = 2131231880;

  public static final int RES_7F080519 = 2131232025;

  public static final int RES_7F08015A = 2131231066;

  public static final int RES_7F080392 = 2131231634;

  public static final int RES_7F080489 = 2131231881;

  public static final int RES_7F08051A = 2131232026;

  public static final int RES_7F08015B = 2131231067;

  public static final int RES_7F080393 = 2131231635;

  public static final int RES_7F08048A = 2131231882;

  public static final int RES_7F08051B = 2131232027;

  public static final int RES_7F08015D = 2131231069;

  public static final int RES_7F080394 = 2131231636;

  public static final int RES_7F08048B = 2131231883;

  public static final int RES_7F080521 = 2131232033;

  public static final int RES_7F080164 = 2131231076;

  public static final int RES_7F080395 = 2131231637;

  public static final int RES_7F08048C = 2131231884;

  public static final int RES_7F080523 = 2131232035;

  public static final int RES_7F080165 = 2131231077;

  public static final int RES_7F080396 = 2131231638;

  public static final int RES_7F08048D = 2131231885;

  public static final int RES_7F080524 = 2131232036;

  public static final int RES_7F080166 = 2131231078;

  public static final int RES_7F080397 = 2131231639;

  public static final int RES_7F080497 = 2131231895;

  public static final int RES_7F080525 = 2131232037;

  public static final int RES_7F080167 = 2131231079;

  public static final int RES_7F080398 = 2131231640;

  public static final int RES_7F08049A = 2131231898;

  public static final int RES_7F080526 = 2131232038;

  public static final int RES_7F08016A = 2131231082;

  public static final int RES_7F080399 = 2131231641;

  public static final int RES_7F08049B = 2131231899;

  /**
   * 0x7F080527 = 2131232039 is the largest value in this class.
   */
  public static final int RES_7F080527 = 2131232039;

  /**
   * 0x7F08007C = 2131230844 is the smallest value in this class, although it is declared after the
   * middle.
   */
  public static final int RES_7F08007C = 2131230844;

  public static final int RES_7F08016B = 2131231083;

  public static final int RES_7F08039A = 2131231642;

  public static final int RES_7F08049C = 2131231900;

  public static final int RES_7F08007D = 2131230845;

  public static final int RES_7F08016C = 2131231084;

  public static final int RES_7F08039B = 2131231643;

  public static final int RES_7F08049D = 2131231901;

  public static final int RES_7F08007E = 2131230846;

  public static final int RES_7F08016D = 2131231085;

  public static final int RES_7F08039C = 2131231644;

  public static final int RES_7F0804CD = 2131231949;

  public static final int RES_7F08007F = 2131230847;

  public static final int RES_7F08016E = 2131231086;

  public static final int RES_7F08039F = 2131231647;

  public static final int RES_7F0804D4 = 2131231956;

  public static final int RES_7F080080 = 2131230848;

  public static final int RES_7F08016F = 2131231087;

  public static final int RES_7F0803D2 = 2131231698;

  public static final int RES_7F0804D5 = 2131231957;

  public static final int RES_7F080081 = 2131230849;

  public static final int RES_7F080170 = 2131231088;

  public static final int RES_7F0803D3 = 2131231699;

  public static final int RES_7F0804D6 = 2131231958;

  public static final int RES_7F080082 = 2131230850;

  public static final int RES_7F0801C4 = 2131231172;

  public static final int RES_7F0803D8 = 2131231704;

  public static final int RES_7F0804D7 = 2131231959;

  public static final int RES_7F080083 = 2131230851;

  public static final int RES_7F0801CC = 2131231180;

  public static final int RES_7F0803DA = 2131231706;

  public static final int RES_7F0804D8 = 2131231960;

  public static final int RES_7F080084 = 2131230852;

  public static final int RES_7F0801CD = 2131231181;

  public static final int RES_7F0803DB = 2131231707;

  public static final int RES_7F0804D9 = 2131231961;

  public static final int RES_7F080085 = 2131230853;

  public static final int RES_7F0801CE = 2131231182;

  public static final int RES_7F0803DC = 2131231708;

  public static final int RES_7F0804DB = 2131231963;

  public static final int RES_7F080086 = 2131230854;

  public static final int RES_7F0801D0 = 2131231184;

  public static final int RES_7F0803DD = 2131231709;

  public static final int RES_7F0804DC = 2131231964;

  public static final int RES_7F080087 = 2131230855;

  public static final int RES_7F0801D2 = 2131231186;

  public static final int RES_7F0803DE = 2131231710;

  public static final int RES_7F0804E1 = 2131231969;

  public static final int RES_7F08008A = 2131230858;

  public static final int RES_7F0801D4 = 2131231188;

  public static final int RES_7F0803DF = 2131231711;

  public static final int RES_7F0804E2 = 2131231970;

  public static final int RES_7F08008C = 2131230860;

  public static final int RES_7F0801D5 = 2131231189;

  public static final int RES_7F0803EB = 2131231723;

  public static final int RES_7F0804E4 = 2131231972;

  public static final int RES_7F08008D = 2131230861;

  public static final int RES_7F0801D6 = 2131231190;

  public static final int RES_7F0803F7 = 2131231735;

  public static final int RES_7F0804E6 = 2131231974;

  public static final int RES_7F080096 = 2131230870;

  public static final int RES_7F0801D8 = 2131231192;

  public static final int RES_7F0803F8 = 2131231736;

  public static final int RES_7F0804E7 = 2131231975;

  public static final int RES_7F080097 = 2131230871;

  public static final int RES_7F0801D9 = 2131231193;

  public static final int RES_7F0803F9 = 2131231737;

  public static final int RES_7F0804E8 = 2131231976;

  public static final int RES_7F080098 = 2131230872;

  public static final int RES_7F0801DA = 2131231194;

  public static final int RES_7F080404 = 2131231748;

  public static final int RES_7F0804E9 = 2131231977;

  public static final int RES_7F080099 = 2131230873;

  public static final int RES_7F0801DB = 2131231195;

  public static final int RES_7F080405 = 2131231749;

  public static final int RES_7F0804EA = 2131231978;

  public static final int RES_7F08009A = 2131230874;

  public static final int RES_7F0801DC = 2131231196;

  public static final int RES_7F080406 = 2131231750;

  public static final int RES_7F0804EB = 2131231979;

  public static final int RES_7F0800A5 = 2131230885;

  public static final int RES_7F0801E0 = 2131231200;

  public static final int RES_7F080407 = 2131231751;

  public static final int RES_7F0804EC = 2131231980;

  public static final int RES_7F0800A6 = 2131230886;

  public static final int RES_7F0801E1 = 2131231201;

  public static final int RES_7F080408 = 2131231752;

  public static final int RES_7F0804EE = 2131231982;

  public static final int RES_7F0800A8 = 2131230888;

  public static final int RES_7F0801E2 = 2131231202;

  public static final int RES_7F080409 = 2131231753;

  public static final int RES_7F0804EF = 2131231983;

  public static final int RES_7F0800A9 = 2131230889;

  public static final int RES_7F0801E3 = 2131231203;

  public static final int RES_7F08040A = 2131231754;

  public static final int RES_7F0804F0 = 2131231984;

  public static final int RES_7F0800AA = 2131230890;

  public static final int RES_7F0801E4 = 2131231204;

  public static final int RES_7F080427 = 2131231783;

  public static final int RES_7F0804F9 = 2131231993;

  public static final int RES_7F0800AB = 2131230891;

  public static final int RES_7F0801E5 = 2131231205;

  public static final int RES_7F080428 = 2131231784;

  public static final int RES_7F0804FA = 2131231994;
}
