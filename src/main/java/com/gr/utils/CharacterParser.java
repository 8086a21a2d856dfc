package com.gr.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音 for the A-Z lists and their search. GB2312 orders its 3755 level-1 hanzi
 * (codes B0A1-D7F9) by pinyin, so a character's pinyin is the syllable of the last run that
 * starts at or before its code. RUNS holds, in code order, the first hanzi of each run followed
 * by its toneless syllable (ü written v). Level-2 hanzi and other characters are kept as they are.
 */
public class CharacterParser {
    private static final String RUNS = "啊a埃ai鞍an肮ang凹ao芭ba白bai斑ban邦bang苞bao杯bei奔ben崩beng逼bi鞭bian标biao鳖bie彬bin" +
            "兵bing玻bo捕bu擦ca猜cai餐can苍cang操cao厕ce层ceng插cha拆chai搀chan昌chang超chao车che" +
            "郴chen撑cheng吃chi充chong抽chou初chu揣chuai川chuan疮chuang吹chui春chun戳chuo疵ci" +
            "聪cong凑cou粗cu蹿cuan摧cui村cun磋cuo搭da呆dai耽dan当dang刀dao德de蹬deng堤di颠dian碉diao" +
            "跌die丁ding丢diu东dong兜dou督du端duan堆dui墩dun掇duo蛾e恩en而er发fa藩fan坊fang菲fei芬fen" +
            "丰feng佛fo否fou夫fu噶ga该gai干gan冈gang篙gao哥ge给gei根gen耕geng工gong钩gou辜gu刮gua" +
            "乖guai棺guan光guang瑰gui辊gun锅guo哈ha骸hai酣han夯hang壕hao呵he嘿hei痕hen哼heng轰hong" +
            "喉hou呼hu花hua槐huai欢huan荒huang灰hui荤hun豁huo击ji嘉jia歼jian僵jiang蕉jiao揭jie巾jin" +
            "荆jing炯jiong揪jiu鞠ju捐juan撅jue均jun喀ka开kai刊kan康kang考kao坷ke肯ken坑keng空kong" +
            "抠kou枯ku夸kua块kuai宽kuan匡kuang亏kui坤kun括kuo垃la莱lai蓝lan琅lang捞lao勒le雷lei" +
            "棱leng厘li俩lia联lian粮liang撩liao列lie琳lin玲ling溜liu龙long楼lou芦lu驴lv峦luan掠lve" +
            "抡lun萝luo妈ma埋mai瞒man芒mang猫mao么me玫mei门men萌meng眯mi棉mian苗miao蔑mie民min明ming" +
            "谬miu摸mo谋mou拇mu拿na氖nai南nan囊nang挠nao呢ne馁nei嫩nen能neng妮ni蔫nian娘niang鸟niao" +
            "捏nie您nin柠ning牛niu脓nong奴nu女nv暖nuan虐nve挪nuo哦o欧ou啪pa拍pai攀pan乓pang抛pao呸pei" +
            "喷pen砰peng坯pi篇pian飘piao撇pie拼pin乒ping坡po扑pu期qi掐qia牵qian枪qiang橇qiao切qie" +
            "钦qin青qing琼qiong秋qiu趋qu圈quan缺que裙qun然ran瓤rang饶rao惹re壬ren扔reng日ri戎rong" +
            "揉rou茹ru软ruan蕊rui闰run若ruo撒sa腮sai三san桑sang搔sao瑟se森sen僧seng莎sha筛shai珊shan" +
            "墒shang梢shao奢she砷shen声sheng师shi收shou蔬shu刷shua摔shuai栓shuan霜shuang谁shui" +
            "吮shun说shuo斯si松song搜sou苏su酸suan虽sui孙sun蓑suo塌ta胎tai坍tan汤tang掏tao特te藤teng" +
            "梯ti天tian挑tiao贴tie厅ting通tong偷tou凸tu湍tuan推tui吞tun拖tuo挖wa歪wai豌wan汪wang" +
            "威wei瘟wen嗡weng挝wo巫wu昔xi瞎xia掀xian相xiang萧xiao楔xie薪xin星xing兄xiong休xiu墟xu" +
            "轩xuan靴xue勋xun压ya焉yan殃yang邀yao椰ye一yi茵yin英ying哟yo拥yong幽you迂yu鸳yuan曰yue" +
            "耘yun匝za栽zai咱zan赃zang遭zao责ze贼zei怎zen增zeng扎zha摘zhai瞻zhan樟zhang招zhao遮zhe" +
            "珍zhen蒸zheng芝zhi中zhong舟zhou珠zhu抓zhua拽zhuai专zhuan桩zhuang椎zhui谆zhun捉zhuo" +
            "兹zi鬃zong邹zou租zu钻zuan嘴zui尊zun昨zuo";
    private static CharacterParser instance;
    private final int[] codes;
    private final String[] syllables;

    private CharacterParser() {
        int count = 0;
        for (int i = 0; i < RUNS.length(); i++) {
            if (RUNS.charAt(i) > 'z') count++;
        }
        codes = new int[count];
        syllables = new String[count];
        for (int i = 0, k = 0; i < RUNS.length(); k++) {
            int end = i + 1;
            while (end < RUNS.length() && RUNS.charAt(end) <= 'z') end++;
            codes[k] = gbCode(RUNS.charAt(i));
            syllables[k] = RUNS.substring(i + 1, end);
            i = end;
        }
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) instance = new CharacterParser();
        return instance;
    }

    /** GB2312 code of a character as an int (0xB0A1 for 啊), or -1 when it has none. */
    private static int gbCode(char c) {
        try {
            byte[] b = String.valueOf(c).getBytes("GBK");
            return b.length == 2 ? (b[0] & 0xff) << 8 | (b[1] & 0xff) : -1;
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }

    /** Pinyin of one character, or the character itself. */
    private String convert(char c) {
        int code = c < 0x80 ? -1 : gbCode(c);
        if (code < codes[0] || code > 0xD7F9) return String.valueOf(c);
        int lo = 0, hi = codes.length - 1;
        while (lo < hi) {
            int mid = (lo + hi + 1) >>> 1;
            if (codes[mid] <= code) lo = mid;
            else hi = mid - 1;
        }
        return syllables[lo];
    }

    /** Whole text in pinyin, lower case, syllables run together: "张三" gives "zhangsan". */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            sb.append(convert(chs.charAt(i)));
        }
        return sb.toString();
    }
}
