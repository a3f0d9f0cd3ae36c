package ui;

/**
 * Compile-time constants: Java inlines them into every class that reads them, so a changed value
 * reaches those classes only after they are recompiled.
 */
public final class ViewResourceIds {

    /**
     * Upper-case entries come in pairs, a letter and the same letter with suffix 0, both holding
     * distinct values.
     */
    public static final int resourceA = 2131428300;
    public static final int resourceA0 = 2131429172;
    public static final int resourceB = 2131428303;
    public static final int resourceB0 = 2131429173;
    public static final int resourceC = 2131428329;
    public static final int resourceC0 = 2131429174;
    public static final int resourceD = 2131428330;
    public static final int resourceD0 = 2131429175;
    public static final int resourceE = 2131428331;
    public static final int resourceE0 = 2131429176;
    public static final int resourceF = 2131428332;
    public static final int resourceF0 = 2131429177;
    public static final int resourceG = 2131428333;
    public static final int resourceG0 = 2131429178;
    public static final int resourceH = 2131428334;
    public static final int resourceH0 = 2131429179;
    public static final int resourceI = 2131428387;
    public static final int resourceI0 = 2131429180;
    public static final int resourceJ = 2131428388;
    public static final int resourceJ0 = 2131429185;
    public static final int resourceK = 2131428402;
    public static final int resourceK0 = 2131429186;
    public static final int resourceL = 2131428416;
    public static final int resourceL0 = 2131429187;
    public static final int resourceM = 2131428420;
    public static final int resourceM0 = 2131429199;
    public static final int resourceN = 2131428421;
    public static final int resourceN0 = 2131429279;
    public static final int resourceO = 2131428471;
    public static final int resourceO0 = 2131429299;
    public static final int resourceP = 2131428490;
    public static final int resourceP0 = 2131429358;
    public static final int resourceQ = 2131428507;
    public static final int resourceQ0 = 2131429359;
    public static final int resourceR = 2131428546;
    public static final int resourceR0 = 2131429362;
    public static final int resourceS = 2131428600;
    public static final int resourceS0 = 2131429444;
    public static final int resourceT = 2131428601;
    public static final int resourceT0 = 2131429445;
    public static final int resourceU = 2131428614;
    public static final int resourceU0 = 2131429459;
    public static final int resourceV = 2131428694;
    public static final int resourceV0 = 2131429461;
    public static final int resourceW = 2131428699;
    public static final int resourceW0 = 2131429466;
    public static final int resourceX = 2131428976;
    public static final int resourceX0 = 2131429467;
    public static final int resourceY = 2131429001;
    public static final int resourceY0 = 2131429468;
    public static final int resourceZ = 2131429013;
    public static final int resourceZ0 = 2131429470;

    /**
     * Lower-case entries a through r carry a third id with suffix 1. Entries s through z have only
     * the base and 0 forms.
     */
    public static final int resourceLowerA = 2131427473;
    public static final int resourceLowerA0 = 2131429043;
    public static final int resourceLowerA1 = 2131429542;
    public static final int resourceLowerB = 2131427480;
    public static final int resourceLowerB0 = 2131429093;
    public static final int resourceLowerB1 = 2131429547;
    public static final int resourceLowerC = 2131427486;
    public static final int resourceLowerC0 = 2131429124;
    public static final int resourceLowerC1 = 2131429554;
    public static final int resourceLowerD = 2131427539;
    public static final int resourceLowerD0 = 2131429127;
    public static final int resourceLowerD1 = 2131429558;
    public static final int resourceLowerE = 2131427556;
    public static final int resourceLowerE0 = 2131429144;
    public static final int resourceLowerE1 = 2131429559;
    public static final int resourceLowerF = 2131427557;
    public static final int resourceLowerF0 = 2131429148;
    public static final int resourceLowerF1 = 2131429560;
    public static final int resourceLowerG = 2131427558;
    public static final int resourceLowerG0 = 2131429149;
    public static final int resourceLowerG1 = 2131429561;
    public static final int resourceLowerH = 2131427559;
    public static final int resourceLowerH0 = 2131429151;
    public static final int resourceLowerH1 = 2131429562;
    public static final int resourceLowerI = 2131427635;
    public static final int resourceLowerI0 = 2131429152;
    public static final int resourceLowerI1 = 2131429732;
    public static final int resourceLowerJ = 2131427648;
    public static final int resourceLowerJ0 = 2131429153;
    public static final int resourceLowerJ1 = 2131429734;
    public static final int resourceLowerK = 2131427724;
    public static final int resourceLowerK0 = 2131429154;
    public static final int resourceLowerK1 = 2131429737;
    public static final int resourceLowerL = 2131427725;
    public static final int resourceLowerL0 = 2131429155;
    public static final int resourceLowerL1 = 2131429744;
    public static final int resourceLowerM = 2131428024;
    public static final int resourceLowerM0 = 2131429156;
    public static final int resourceLowerM1 = 2131429770;
    public static final int resourceLowerN = 2131428034;
    public static final int resourceLowerN0 = 2131429157;
    public static final int resourceLowerN1 = 2131429771;
    public static final int resourceLowerO = 2131428035;
    public static final int resourceLowerO0 = 2131429158;
    public static final int resourceLowerO1 = 2131429772;
    public static final int resourceLowerP = 2131428037;
    public static final int resourceLowerP0 = 2131429159;
    public static final int resourceLowerP1 = 2131429775;
    public static final int resourceLowerQ = 2131428055;
    public static final int resourceLowerQ0 = 2131429160;
    public static final int resourceLowerQ1 = 2131429786;
    public static final int resourceLowerR = 2131428136;
    public static final int resourceLowerR0 = 2131429161;
    public static final int resourceLowerR1 = 2131429787;
    public static final int resourceLowerS = 2131428144;
    public static final int resourceLowerS0 = 2131429162;
    public static final int resourceLowerT = 2131428146;
    public static final int resourceLowerT0 = 2131429163;
    public static final int resourceLowerU = 2131428183;
    public static final int resourceLowerU0 = 2131429164;
    public static final int resourceLowerV = 2131428184;
    public static final int resourceLowerV0 = 2131429167;
    public static final int resourceLowerW = 2131428185;
    public static final int resourceLowerW0 = 2131429168;
    public static final int resourceLowerX = 2131428188;
    public static final int resourceLowerX0 = 2131429169;
    public static final int resourceLowerY = 2131428189;
    public static final int resourceLowerY0 = 2131429170;
    public static final int resourceLowerZ = 2131428190;
    public static final int resourceLowerZ0 = 2131429171;

    public static final int dalnoLorNavGraph = com.cytario.tourmalet.R.id.dalnoLorNavGraph;
    public static final int watchFeatureDestination = com.cytario.tourmalet.R.id.watchFeatureDestination;
    public static final int card = com.cytario.tourmalet.R.id.card;
    public static final int titleText = com.cytario.tourmalet.R.id.titleText;
    public static final int subtitleText = com.cytario.tourmalet.R.id.subtitleText;
    public static final int timeText = com.cytario.tourmalet.R.id.timeText;
    public static final int durationText = com.cytario.tourmalet.R.id.durationText;
    public static final int guideline = com.cytario.tourmalet.R.id.guideline;
    public static final int dalnoLorRaceGender = com.cytario.tourmalet.R.id.dalnoLorRaceGender;
    public static final int featureContainer = com.cytario.tourmalet.R.id.featureContainer;
    public static final int navigationDestination = com.cytario.tourmalet.R.id.navigationDestination;
    public static final int menuButtonItem = com.cytario.tourmalet.R.id.menuButtonItem;
    public static final int plusMenuItem = com.cytario.tourmalet.R.id.plusMenuItem;
    public static final int plusDestination = com.cytario.tourmalet.R.id.plusDestination;
    public static final int watchContainer = com.cytario.tourmalet.R.id.watchContainer;
    public static final int container = com.cytario.tourmalet.R.id.container;
    public static final int recyclerView = com.cytario.tourmalet.R.id.recyclerView;
    public static final int iconView = com.cytario.tourmalet.R.id.iconView;
    public static final int captionView = com.cytario.tourmalet.R.id.captionView;
    public static final int titleView = com.cytario.tourmalet.R.id.titleView;
    public static final int subtitleView = com.cytario.tourmalet.R.id.subtitleView;
    public static final int actionButton = com.cytario.tourmalet.R.id.actionButton;
    public static final int primaryButton = com.cytario.tourmalet.R.id.primaryButton;
    public static final int actionImage = com.cytario.tourmalet.R.id.actionImage;
    public static final int secondaryButton = com.cytario.tourmalet.R.id.secondaryButton;
    public static final int contentText = com.cytario.tourmalet.R.id.contentText;
    public static final int progressView = com.cytario.tourmalet.R.id.progressView;
    public static final int heading = com.cytario.tourmalet.R.id.heading;
    public static final int start = com.cytario.tourmalet.R.id.start;
    public static final int end = com.cytario.tourmalet.R.id.end;
    public static final int list = com.cytario.tourmalet.R.id.list;
    public static final int footerView = com.cytario.tourmalet.R.id.footerView;
    public static final int progressCard = com.cytario.tourmalet.R.id.progressCard;
    public static final int cardProgressBar = com.cytario.tourmalet.R.id.cardProgressBar;
    public static final int listContainer = com.cytario.tourmalet.R.id.listContainer;
    public static final int listView = com.cytario.tourmalet.R.id.listView;
    public static final int rowLabel = com.cytario.tourmalet.R.id.rowLabel;
    public static final int rowValue1 = com.cytario.tourmalet.R.id.rowValue1;
    public static final int label = com.cytario.tourmalet.R.id.label;
    public static final int rowValue2 = com.cytario.tourmalet.R.id.rowValue2;
    public static final int cardImage = com.cytario.tourmalet.R.id.cardImage;
    public static final int videoContainer = com.cytario.tourmalet.R.id.videoContainer;
}
