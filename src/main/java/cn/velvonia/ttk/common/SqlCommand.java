/*
 * Holds fixed SQL query strings for the Song, NewSong, Disco and star tables. Song queries return
 * ID, Name, Actor, Language and MtvOrVcd, and singer queries return Actor and Hothit. Song lists
 * filter by a Language or Type code, and singer lists filter by a sex code. Each constant is a
 * complete statement with no parameters, so a new filter needs a new constant.
 */
package cn.velvonia.ttk.common;

/**
 * Has only static constants; the public no-argument constructor creates an object that holds no
 * state.
 */
public class SqlCommand {
    public SqlCommand(){}
    //Song Table

    public final static String ALLSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song limit 0,500";
    /**
     * Only rows with Hothit above zero count as top songs, highest first, capped at 300 rows;
     * ALLTOPSONGS below is the same query with a 500-row cap.
     */
    public final static String TOPSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 order by Hothit desc limit 0,300";
    /**
     * The inner join keeps only songs whose ID also appears in NewSong, ordered by NewSong.date
     * from newest to oldest.
     */
    public final static String RECOMMENDEDSONGS = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID order by NewSong.date desc limit 0,300";

    public final static String ALLTOPSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 order by Hothit desc limit 0,500";

    /**
     * Each language group repeats the same three shapes (plain, top and recommended) with one
     * Language code: 1, 2, 3, 4, 5 and 6 in declaration order, each capped at 500 rows.
     */
    public final static String MANDARINSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 1 limit 0,500";
    public final static String MANDARINTOPSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 1 order by Hothit desc limit 0,500";
    public final static String MANDARINRECOMMENDEDSONGS = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 1 order by NewSong.date desc limit 0,500";


    public final static String CANTONESESONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 2 limit 0,500";
    public final static String CANTONESETOPSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 2 order by Hothit desc limit 0,500";
    public final static String CANTONESERECOMMENDEDSONGS = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 2 order by NewSong.date desc limit 0,500";

    public final static String TAIWANESESONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 3 limit 0,500";
    public final static String TAIWANESETOPSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 3 order by Hothit desc limit 0,500";
    public final static String TAIWANESERECOMMENDEDSONGS = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 3 order by NewSong.date desc limit 0,500";

    public final static String ENGLISHSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 4 limit 0,500";
    public final static String ENGLISHTOPSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 4 order by Hothit desc limit 0,500";
    public final static String ENGLISHRECOMMENDEDSONGS = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 4 order by NewSong.date desc limit 0,500";

    public final static String JAPANESESONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 5 limit 0,500";
    public final static String JAPANESETOPSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 5 order by Hothit desc limit 0,500";
    public final static String JAPANESERECOMMENDEDSONGS = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 5 order by NewSong.date desc limit 0,500";

    public final static String KOREANSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language = 6 limit 0,500";
    public final static String KOREANTOPSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language = 6 order by Hothit desc limit 0,500";
    public final static String KOREANRECOMMENDEDSONGS = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language = 6 order by NewSong.date desc limit 0,500";

    /**
     * Matches any Language code of 10 or more; codes 7, 8 and 9 fall into none of the language
     * groups in this class.
     */
    public final static String OTHERLANGUAGESSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Language > 9 limit 0,500";
    public final static String OTHERLANGUAGESTOPSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Hothit>0 and Language > 9 order by Hothit desc limit 0,500";
    public final static String OTHERLANGUAGESRECOMMENDEDSONGS = "select Song.ID,Song.Name,Song.Actor,Song.Language,Song.MtvOrVcd from Song,NewSong where Song.ID = NewSong.ID and Song.Language > 9 order by NewSong.date desc limit 0,500";

    /**
     * Reads the Disco table rather than Song and orders it by Hothit, with no Hothit > 0 filter.
     */
    public final static String MADDENDISONGS = "select ID,Name,Actor,Language,MtvOrVcd from Disco order by Hothit desc limit 0,500";//炫迪歌

    /**
     * Filters Song by sex = 3. The category queries below filter on Type codes 1 to 6 instead, and
     * all of them sort by Hothit descending.
     */
    public final static String COUPLESONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where sex = 3 order by Hothit desc limit 0,500";
    public final static String CLASSICSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 2 order by Hothit desc limit 0,500";
    public final static String AFFECTIONATEBLESSINGSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 3 order by Hothit desc limit 0,500";
    public final static String CHILDRENSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 4 order by Hothit desc limit 0,500";
    public final static String MILITARYSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 5 order by Hothit desc limit 0,500";
    public final static String DIALECTSONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 1 order by Hothit desc limit 0,500";
    public final static String PASSIONDANCESONGS = "select ID,Name,Actor,Language,MtvOrVcd from Song where Type = 6 order by Hothit desc limit 0,500";

    //Singer Table

    public final static String ALLSINGERS = "select Actor,Hothit from star limit 0,100";

    /**
     * Each regional group ORs together three adjacent sex codes. In every group the single-code
     * queries named female, male and band use the first, second and third code, e.g. 1, 2 and 3
     * here. Each query is capped at 300 rows by Hothit.
     */
    public final static String CONTINENTALSINGERS = "select Actor,Hothit from Star where (sex=1 or sex=2 or sex=3 ) order by Hothit desc limit 0,300";
    public final static String CONTINENTALMALESINGERS = "select Actor,Hothit from star where sex=2 order by Hothit desc limit 0,300";
    public final static String CONTINENTALFEMALESINGERS = "select Actor,Hothit from star where sex=1 order by Hothit desc limit 0,300";
    public final static String CONTINENTALBAND = "select Actor,Hothit from star where sex=3 order by Hothit desc limit 0,300";

    /**
     * Uses sex codes 4, 5 and 6 in the same female, male, band order.
     */
    public final static String HONGKONGANDTAIWANSINGER = "select Actor,Hothit from star where (sex=4 or sex=5 or sex=6 ) order by Hothit desc limit 0,300";
    public final static String HONGKONGANDTAIWANMALESINGER = "select Actor,Hothit from star where sex=5 order by Hothit desc limit 0,300";
    public final static String HONGKONGANDTAIWANFEMALESINGER = "select Actor,Hothit from star where sex=4 order by Hothit desc limit 0,300";
    public final static String HONGKONGANDTAIWANBAND = "select Actor,Hothit from star where sex=6 order by Hothit desc limit 0,300";

    /**
     * Uses codes 13, 14 and 15; codes 10, 11 and 12 appear only in the ALL* queries at the end.
     */
    public final static String JAPANESEANDKOREANSINGER = "select Actor,Hothit from star where (sex=13 or sex=14 or sex=15 ) order by Hothit desc limit 0,300";
    public final static String JAPANESEANDKOREANMALESINGER = "select Actor,Hothit from star where sex=14 order by Hothit desc limit 0,300";
    public final static String JAPANESEANDKOREANFEMALESINGER = "select Actor,Hothit from star where sex=13 order by Hothit desc limit 0,300";
    public final static String JAPANESEANDKOREANBAND = "select Actor,Hothit from star where sex=15 order by Hothit desc limit 0,300";

    /**
     * Uses codes 7, 8 and 9 in the same order.
     */
    public final static String EUROPEANANDAMERICANSINGER = "select Actor,Hothit from star where (sex=7 or sex=8 or sex=9 ) order by Hothit desc limit 0,300";
    public final static String EUROPEANANDAMERICANMALESINGER = "select Actor,Hothit from star where sex=8 order by Hothit desc limit 0,300";
    public final static String EUROPEANANDAMERICANFEMALESINGER = "select Actor,Hothit from star where sex=7 order by Hothit desc limit 0,300";
    public final static String EUROPEANANDAMERICANBAND = "select Actor,Hothit from star where sex=9 order by Hothit desc limit 0,300";

    /**
     * Uses codes 16, 17 and 18 in the same order.
     */
    public final static String OTHERSINGERS = "select Actor,Hothit from star where (sex=16 or sex=17 or sex=18 ) order by Hothit desc limit 0,300";
    public final static String OTHERMALESINGERS = "select Actor,Hothit from star where sex=17 order by Hothit desc limit 0,300";
    public final static String OTHERFEMALESINGERS = "select Actor,Hothit from star where sex=16 order by Hothit desc limit 0,300";
    public final static String OTHERBAND = "select Actor,Hothit from star where sex=18 order by Hothit desc limit 0,300";

    /**
     * Takes the second code of each triple from 1 to 18. Unlike the regional lists, these three
     * queries have no ORDER BY or LIMIT, so they return every matching row in database order.
     */
    public final static String ALLMALESINGERS = "select Actor,Hothit from star where (sex=2 or sex=5 or sex=8 or sex=11 or sex=14 or sex=17 )";
    /**
     * Takes the first code of each triple, 1, 4, 7, 10, 13 and 16.
     */
    public final static String ALLFEMALESINGERS = "select Actor,Hothit from star where (sex=1 or sex=4 or sex=7 or sex=10 or sex=13 or sex=16 )";
    /**
     * Takes the third code of each triple, the multiples of three up to 18.
     */
    public final static String ALLBAND = "select Actor,Hothit from star where (sex=3 or sex=6 or sex=9 or sex=12 or sex=15 or sex=18 )";

}
