/*
 * Holds int constants in two groups. The first group is fields named RES_ with a hex-style suffix
 * whose values are written as decimal literals. The second group is fields that copy entries of
 * the app's generated R.drawable class under matching names. Callers read them by name only, and
 * declaration order has no effect at runtime.
 */
package app.epoxy;

public final class ResourceIds {
  /**
   * The values in this group are fixed in source and follow no visible order, so if the resources
   * they stand for are renumbered, each value has to be edited here by hand.
   */
  public static final int RES_7F0800AE = 2131230894;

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

  public static final int RES_7F080527 = 2131232039;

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

  // Country flags that CountryLookup returns by country code.
  public static final int countryAd = com.cytario.tourmalet.R.drawable.countryAd;
  /**
   * Each field in this group takes its value from the R.drawable entry of the same name, so the
   * value follows whatever id the build assigns. The entries are listed in alphabetical order of
   * their two-letter suffix, from Ad to Zw, and a drawable without a matching field here cannot be
   * reached through this class.
   */
  public static final int countryAe = com.cytario.tourmalet.R.drawable.countryAe;
  public static final int countryAf = com.cytario.tourmalet.R.drawable.countryAf;
  public static final int countryAg = com.cytario.tourmalet.R.drawable.countryAg;
  public static final int countryAi = com.cytario.tourmalet.R.drawable.countryAi;
  public static final int countryAl = com.cytario.tourmalet.R.drawable.countryAl;
  public static final int countryAm = com.cytario.tourmalet.R.drawable.countryAm;
  public static final int countryAn = com.cytario.tourmalet.R.drawable.countryAn;
  public static final int countryAo = com.cytario.tourmalet.R.drawable.countryAo;
  public static final int countryAr = com.cytario.tourmalet.R.drawable.countryAr;
  public static final int countryAt = com.cytario.tourmalet.R.drawable.countryAt;
  public static final int countryAu = com.cytario.tourmalet.R.drawable.countryAu;
  public static final int countryAw = com.cytario.tourmalet.R.drawable.countryAw;
  public static final int countryAz = com.cytario.tourmalet.R.drawable.countryAz;
  public static final int countryBa = com.cytario.tourmalet.R.drawable.countryBa;
  public static final int countryBb = com.cytario.tourmalet.R.drawable.countryBb;
  public static final int countryBd = com.cytario.tourmalet.R.drawable.countryBd;
  public static final int countryBe = com.cytario.tourmalet.R.drawable.countryBe;
  public static final int countryBf = com.cytario.tourmalet.R.drawable.countryBf;
  public static final int countryBg = com.cytario.tourmalet.R.drawable.countryBg;
  public static final int countryBh = com.cytario.tourmalet.R.drawable.countryBh;
  public static final int countryBi = com.cytario.tourmalet.R.drawable.countryBi;
  public static final int countryBj = com.cytario.tourmalet.R.drawable.countryBj;
  public static final int countryBm = com.cytario.tourmalet.R.drawable.countryBm;
  public static final int countryBn = com.cytario.tourmalet.R.drawable.countryBn;
  public static final int countryBo = com.cytario.tourmalet.R.drawable.countryBo;
  public static final int countryBr = com.cytario.tourmalet.R.drawable.countryBr;
  public static final int countryBs = com.cytario.tourmalet.R.drawable.countryBs;
  public static final int countryBw = com.cytario.tourmalet.R.drawable.countryBw;
  public static final int countryBy = com.cytario.tourmalet.R.drawable.countryBy;
  public static final int countryBz = com.cytario.tourmalet.R.drawable.countryBz;
  public static final int countryCa = com.cytario.tourmalet.R.drawable.countryCa;
  public static final int countryCd = com.cytario.tourmalet.R.drawable.countryCd;
  public static final int countryCf = com.cytario.tourmalet.R.drawable.countryCf;
  public static final int countryCg = com.cytario.tourmalet.R.drawable.countryCg;
  public static final int countryCh = com.cytario.tourmalet.R.drawable.countryCh;
  public static final int countryCi = com.cytario.tourmalet.R.drawable.countryCi;
  public static final int countryCl = com.cytario.tourmalet.R.drawable.countryCl;
  public static final int countryCm = com.cytario.tourmalet.R.drawable.countryCm;
  public static final int countryCn = com.cytario.tourmalet.R.drawable.countryCn;
  public static final int countryCo = com.cytario.tourmalet.R.drawable.countryCo;
  public static final int countryCr = com.cytario.tourmalet.R.drawable.countryCr;
  public static final int countryCu = com.cytario.tourmalet.R.drawable.countryCu;
  public static final int countryCv = com.cytario.tourmalet.R.drawable.countryCv;
  public static final int countryCy = com.cytario.tourmalet.R.drawable.countryCy;
  public static final int countryCz = com.cytario.tourmalet.R.drawable.countryCz;
  public static final int countryDe = com.cytario.tourmalet.R.drawable.countryDe;
  public static final int countryDj = com.cytario.tourmalet.R.drawable.countryDj;
  public static final int countryDk = com.cytario.tourmalet.R.drawable.countryDk;
  public static final int countryDm = com.cytario.tourmalet.R.drawable.countryDm;
  public static final int countryDo = com.cytario.tourmalet.R.drawable.countryDo;
  public static final int countryDz = com.cytario.tourmalet.R.drawable.countryDz;
  public static final int countryEc = com.cytario.tourmalet.R.drawable.countryEc;
  public static final int countryEe = com.cytario.tourmalet.R.drawable.countryEe;
  public static final int countryEg = com.cytario.tourmalet.R.drawable.countryEg;
  public static final int countryEr = com.cytario.tourmalet.R.drawable.countryEr;
  public static final int countryEs = com.cytario.tourmalet.R.drawable.countryEs;
  public static final int countryEt = com.cytario.tourmalet.R.drawable.countryEt;
  public static final int countryFi = com.cytario.tourmalet.R.drawable.countryFi;
  public static final int countryFj = com.cytario.tourmalet.R.drawable.countryFj;
  public static final int countryFk = com.cytario.tourmalet.R.drawable.countryFk;
  public static final int countryFm = com.cytario.tourmalet.R.drawable.countryFm;
  public static final int countryFr = com.cytario.tourmalet.R.drawable.countryFr;
  public static final int countryGa = com.cytario.tourmalet.R.drawable.countryGa;
  public static final int countryGb = com.cytario.tourmalet.R.drawable.countryGb;
  public static final int countryGd = com.cytario.tourmalet.R.drawable.countryGd;
  public static final int countryGe = com.cytario.tourmalet.R.drawable.countryGe;
  public static final int countryGg = com.cytario.tourmalet.R.drawable.countryGg;
  public static final int countryGh = com.cytario.tourmalet.R.drawable.countryGh;
  public static final int countryGi = com.cytario.tourmalet.R.drawable.countryGi;
  public static final int countryGm = com.cytario.tourmalet.R.drawable.countryGm;
  public static final int countryGn = com.cytario.tourmalet.R.drawable.countryGn;
  public static final int countryGq = com.cytario.tourmalet.R.drawable.countryGq;
  public static final int countryGr = com.cytario.tourmalet.R.drawable.countryGr;
  public static final int countryGt = com.cytario.tourmalet.R.drawable.countryGt;
  public static final int countryGw = com.cytario.tourmalet.R.drawable.countryGw;
  public static final int countryGy = com.cytario.tourmalet.R.drawable.countryGy;
  public static final int countryHk = com.cytario.tourmalet.R.drawable.countryHk;
  public static final int countryHn = com.cytario.tourmalet.R.drawable.countryHn;
  public static final int countryHr = com.cytario.tourmalet.R.drawable.countryHr;
  public static final int countryHt = com.cytario.tourmalet.R.drawable.countryHt;
  public static final int countryHu = com.cytario.tourmalet.R.drawable.countryHu;
  public static final int countryId = com.cytario.tourmalet.R.drawable.countryId;
  public static final int countryIe = com.cytario.tourmalet.R.drawable.countryIe;
  public static final int countryIl = com.cytario.tourmalet.R.drawable.countryIl;
  public static final int countryIm = com.cytario.tourmalet.R.drawable.countryIm;
  public static final int countryIn = com.cytario.tourmalet.R.drawable.countryIn;
  public static final int countryIq = com.cytario.tourmalet.R.drawable.countryIq;
  public static final int countryIr = com.cytario.tourmalet.R.drawable.countryIr;
  public static final int countryIs = com.cytario.tourmalet.R.drawable.countryIs;
  public static final int countryIt = com.cytario.tourmalet.R.drawable.countryIt;
  public static final int countryJe = com.cytario.tourmalet.R.drawable.countryJe;
  public static final int countryJm = com.cytario.tourmalet.R.drawable.countryJm;
  public static final int countryJo = com.cytario.tourmalet.R.drawable.countryJo;
  public static final int countryJp = com.cytario.tourmalet.R.drawable.countryJp;
  public static final int countryKe = com.cytario.tourmalet.R.drawable.countryKe;
  public static final int countryKg = com.cytario.tourmalet.R.drawable.countryKg;
  public static final int countryKh = com.cytario.tourmalet.R.drawable.countryKh;
  public static final int countryKm = com.cytario.tourmalet.R.drawable.countryKm;
  public static final int countryKn = com.cytario.tourmalet.R.drawable.countryKn;
  public static final int countryKp = com.cytario.tourmalet.R.drawable.countryKp;
  public static final int countryKr = com.cytario.tourmalet.R.drawable.countryKr;
  public static final int countryKw = com.cytario.tourmalet.R.drawable.countryKw;
  public static final int countryKy = com.cytario.tourmalet.R.drawable.countryKy;
  public static final int countryKz = com.cytario.tourmalet.R.drawable.countryKz;
  public static final int countryLa = com.cytario.tourmalet.R.drawable.countryLa;
  public static final int countryLb = com.cytario.tourmalet.R.drawable.countryLb;
  public static final int countryLc = com.cytario.tourmalet.R.drawable.countryLc;
  public static final int countryLi = com.cytario.tourmalet.R.drawable.countryLi;
  public static final int countryLk = com.cytario.tourmalet.R.drawable.countryLk;
  public static final int countryLr = com.cytario.tourmalet.R.drawable.countryLr;
  public static final int countryLs = com.cytario.tourmalet.R.drawable.countryLs;
  public static final int countryLt = com.cytario.tourmalet.R.drawable.countryLt;
  public static final int countryLu = com.cytario.tourmalet.R.drawable.countryLu;
  public static final int countryLv = com.cytario.tourmalet.R.drawable.countryLv;
  public static final int countryLy = com.cytario.tourmalet.R.drawable.countryLy;
  public static final int countryMa = com.cytario.tourmalet.R.drawable.countryMa;
  public static final int countryMc = com.cytario.tourmalet.R.drawable.countryMc;
  public static final int countryMd = com.cytario.tourmalet.R.drawable.countryMd;
  public static final int countryMe = com.cytario.tourmalet.R.drawable.countryMe;
  public static final int countryMg = com.cytario.tourmalet.R.drawable.countryMg;
  public static final int countryMk = com.cytario.tourmalet.R.drawable.countryMk;
  public static final int countryMl = com.cytario.tourmalet.R.drawable.countryMl;
  public static final int countryMm = com.cytario.tourmalet.R.drawable.countryMm;
  public static final int countryMn = com.cytario.tourmalet.R.drawable.countryMn;
  public static final int countryMo = com.cytario.tourmalet.R.drawable.countryMo;
  public static final int countryMr = com.cytario.tourmalet.R.drawable.countryMr;
  public static final int countryMs = com.cytario.tourmalet.R.drawable.countryMs;
  public static final int countryMt = com.cytario.tourmalet.R.drawable.countryMt;
  public static final int countryMu = com.cytario.tourmalet.R.drawable.countryMu;
  public static final int countryMv = com.cytario.tourmalet.R.drawable.countryMv;
  public static final int countryMw = com.cytario.tourmalet.R.drawable.countryMw;
  public static final int countryMx = com.cytario.tourmalet.R.drawable.countryMx;
  public static final int countryMy = com.cytario.tourmalet.R.drawable.countryMy;
  public static final int countryMz = com.cytario.tourmalet.R.drawable.countryMz;
  public static final int countryNa = com.cytario.tourmalet.R.drawable.countryNa;
  public static final int countryNe = com.cytario.tourmalet.R.drawable.countryNe;
  public static final int countryNg = com.cytario.tourmalet.R.drawable.countryNg;
  public static final int countryNi = com.cytario.tourmalet.R.drawable.countryNi;
  public static final int countryNl = com.cytario.tourmalet.R.drawable.countryNl;
  public static final int countryNo = com.cytario.tourmalet.R.drawable.countryNo;
  public static final int countryNp = com.cytario.tourmalet.R.drawable.countryNp;
  public static final int countryNz = com.cytario.tourmalet.R.drawable.countryNz;
  public static final int countryOm = com.cytario.tourmalet.R.drawable.countryOm;
  public static final int countryPa = com.cytario.tourmalet.R.drawable.countryPa;
  public static final int countryPf = com.cytario.tourmalet.R.drawable.countryPf;
  public static final int countryPg = com.cytario.tourmalet.R.drawable.countryPg;
  public static final int countryPh = com.cytario.tourmalet.R.drawable.countryPh;
  public static final int countryPk = com.cytario.tourmalet.R.drawable.countryPk;
  public static final int countryPl = com.cytario.tourmalet.R.drawable.countryPl;
  public static final int countryPr = com.cytario.tourmalet.R.drawable.countryPr;
  public static final int countryPt = com.cytario.tourmalet.R.drawable.countryPt;
  public static final int countryPw = com.cytario.tourmalet.R.drawable.countryPw;
  public static final int countryPy = com.cytario.tourmalet.R.drawable.countryPy;
  public static final int countryQa = com.cytario.tourmalet.R.drawable.countryQa;
  public static final int countryRo = com.cytario.tourmalet.R.drawable.countryRo;
  public static final int countryRs = com.cytario.tourmalet.R.drawable.countryRs;
  public static final int countryRu = com.cytario.tourmalet.R.drawable.countryRu;
  public static final int countryRw = com.cytario.tourmalet.R.drawable.countryRw;
  public static final int countrySa = com.cytario.tourmalet.R.drawable.countrySa;
  public static final int countrySb = com.cytario.tourmalet.R.drawable.countrySb;
  public static final int countrySc = com.cytario.tourmalet.R.drawable.countrySc;
  public static final int countrySd = com.cytario.tourmalet.R.drawable.countrySd;
  public static final int countrySe = com.cytario.tourmalet.R.drawable.countrySe;
  public static final int countrySg = com.cytario.tourmalet.R.drawable.countrySg;
  public static final int countrySh = com.cytario.tourmalet.R.drawable.countrySh;
  public static final int countrySi = com.cytario.tourmalet.R.drawable.countrySi;
  public static final int countrySk = com.cytario.tourmalet.R.drawable.countrySk;
  public static final int countrySl = com.cytario.tourmalet.R.drawable.countrySl;
  public static final int countrySm = com.cytario.tourmalet.R.drawable.countrySm;
  public static final int countrySn = com.cytario.tourmalet.R.drawable.countrySn;
  public static final int countrySo = com.cytario.tourmalet.R.drawable.countrySo;
  public static final int countrySr = com.cytario.tourmalet.R.drawable.countrySr;
  public static final int countrySt = com.cytario.tourmalet.R.drawable.countrySt;
  public static final int countrySv = com.cytario.tourmalet.R.drawable.countrySv;
  public static final int countrySy = com.cytario.tourmalet.R.drawable.countrySy;
  public static final int countrySz = com.cytario.tourmalet.R.drawable.countrySz;
  public static final int countryTc = com.cytario.tourmalet.R.drawable.countryTc;
  public static final int countryTd = com.cytario.tourmalet.R.drawable.countryTd;
  public static final int countryTg = com.cytario.tourmalet.R.drawable.countryTg;
  public static final int countryTh = com.cytario.tourmalet.R.drawable.countryTh;
  public static final int countryTj = com.cytario.tourmalet.R.drawable.countryTj;
  public static final int countryTl = com.cytario.tourmalet.R.drawable.countryTl;
  public static final int countryTm = com.cytario.tourmalet.R.drawable.countryTm;
  public static final int countryTn = com.cytario.tourmalet.R.drawable.countryTn;
  public static final int countryTo = com.cytario.tourmalet.R.drawable.countryTo;
  public static final int countryTr = com.cytario.tourmalet.R.drawable.countryTr;
  public static final int countryTt = com.cytario.tourmalet.R.drawable.countryTt;
  public static final int countryTw = com.cytario.tourmalet.R.drawable.countryTw;
  public static final int countryTz = com.cytario.tourmalet.R.drawable.countryTz;
  public static final int countryUa = com.cytario.tourmalet.R.drawable.countryUa;
  public static final int countryUq = com.cytario.tourmalet.R.drawable.countryUq;
  public static final int countryUs = com.cytario.tourmalet.R.drawable.countryUs;
  public static final int countryUy = com.cytario.tourmalet.R.drawable.countryUy;
  public static final int countryUz = com.cytario.tourmalet.R.drawable.countryUz;
  public static final int countryVc = com.cytario.tourmalet.R.drawable.countryVc;
  public static final int countryVe = com.cytario.tourmalet.R.drawable.countryVe;
  public static final int countryVn = com.cytario.tourmalet.R.drawable.countryVn;
  public static final int countryVq = com.cytario.tourmalet.R.drawable.countryVq;
  public static final int countryVu = com.cytario.tourmalet.R.drawable.countryVu;
  public static final int countryWs = com.cytario.tourmalet.R.drawable.countryWs;
  public static final int countryYe = com.cytario.tourmalet.R.drawable.countryYe;
  public static final int countryZa = com.cytario.tourmalet.R.drawable.countryZa;
  public static final int countryZm = com.cytario.tourmalet.R.drawable.countryZm;
  public static final int countryZw = com.cytario.tourmalet.R.drawable.countryZw;
}
