-- Stand-in for the KTV box's song book (sdcard/TTK/songbook.db): the box's schema with a few
-- sample rows of each kind that the app's lists select. Make it with:
--   mkdir -p sdcard/TTK && sqlite3 sdcard/TTK/songbook.db < stubs/songbook.sql
-- Language: 1 Mandarin, 2 Cantonese, 3 Taiwanese, 4 English, 5 Japanese, 6 Korean, above 9 other.
-- Song.Type: 1 dialect, 2 classic, 3 blessing, 4 children, 5 military, 6 dance; Song.sex 3 is a duet.
-- Star.sex: 1/2/3 continental female/male/band, 4/5/6 Hong Kong and Taiwan, 7/8/9 Europe and
-- America, 13/14/15 Japan and Korea, 16/17/18 other.
create table Song(ID integer, Name text, Actor text, SecondActor text, Language integer, MtvOrVcd text, Hothit integer, Qindex text, Type integer, sex integer);
create table NewSong(ID integer, date text);
create table Disco(ID integer, Name text, Actor text, Language integer, MtvOrVcd text, Hothit integer);
create table Star(Actor text, Hothit integer, sex integer, Qindex text);

insert into Song values(1001, '月光下的城', '林晓雨', '', 1, 'MTV', 120, 'YGXDC', 0, 1);
insert into Song values(1002, '远方的路', '陈远', '', 1, 'LIVE', 80, 'YFDL', 2, 2);
insert into Song values(1003, '青石板', '青石乐队', '', 1, 'MTV', 60, 'QSB', 0, 2);
insert into Song values(1004, '双人舞', '陈远', '林晓雨', 1, 'MTV', 90, 'SRW', 0, 3);
insert into Song values(1005, '海港情歌', '黄家明', '', 2, 'MTV', 70, 'HGQG', 3, 2);
insert into Song values(1006, '雨夜', '梁思琪', '', 2, 'LIVE', 0, 'YY', 0, 1);
insert into Song values(1007, '阿母的话', '黄家明', '', 3, 'LIVE', 45, 'AMDH', 1, 2);
insert into Song values(1008, 'Morning Sky', 'Tom Walker', '', 4, 'MTV', 50, 'MS', 0, 2);
insert into Song values(1009, 'Blue River', 'Anna Lee', '', 4, 'LIVE', 30, 'BR', 0, 1);
insert into Song values(1010, 'さくらの歌', '佐藤美咲', '', 5, 'MTV', 40, 'SKLDG', 0, 1);
insert into Song values(1011, '별빛', '金敏浩', '', 6, 'MTV', 35, 'BG', 0, 2);
insert into Song values(1012, 'Lagu Rindu', 'Siti Aminah', '', 10, 'LIVE', 20, 'LR', 0, 1);
insert into Song values(1013, '小星星', '林晓雨', '', 1, 'MTV', 10, 'XXX', 4, 1);
insert into Song values(1014, '军港之夜', '陈远', '', 1, 'LIVE', 15, 'JGZY', 5, 2);
insert into Song values(1015, '热舞派对', '青石乐队', '', 1, 'MTV', 25, 'RWPD', 6, 2);
insert into Song values(1016, '南洋风', 'Siti Aminah', '', 7, 'MTV', 5, 'NYF', 0, 1);

insert into NewSong values(1001, '2026-11-01');
insert into NewSong values(1008, '2026-12-01');
insert into NewSong values(1005, '2026-10-15');

insert into Disco values(2001, '午夜迪曲', '青石乐队', 1, 'MTV', 55);
insert into Disco values(2002, 'Dance Night', 'Tom Walker', 4, 'LIVE', 75);

insert into Star values('林晓雨', 3, 1, 'LXY');
insert into Star values('陈远', 4, 2, 'CY');
insert into Star values('青石乐队', 2, 3, 'QSYD');
insert into Star values('梁思琪', 1, 4, 'LSQ');
insert into Star values('黄家明', 2, 5, 'HJM');
insert into Star values('Anna Lee', 1, 7, 'AL');
insert into Star values('Tom Walker', 1, 8, 'TW');
insert into Star values('佐藤美咲', 1, 13, 'ZTMX');
insert into Star values('金敏浩', 1, 14, 'JMH');
insert into Star values('Siti Aminah', 2, 16, 'SA');
insert into Star values('无名歌手', 0, 17, 'WMGS');
