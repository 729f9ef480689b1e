/*
 * Response model for an activity detail: value carries an id, a title, a long rules text, rule and
 * creator strings, status strings and several long timestamps as public fields with no logic.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * 报名福手放活动详情
 */

public class OrderActivityDetailModel extends DataModel {


    /**
     * value : {"id":2,"title":"【8月10-18】锁号报名福手放活动","content":"1.   活动时间：8月10-18日，下单后24小时内报名；\r\n2.   8月10-18号下单后，在成功代开户或换机后24小时，请至小程序首页-福手放活动入口进行报名，我们将在3个工作日提出联系您进行核对；\r\n3.   活动福手号码，为恭喜发财、顺子BA号、不同连号（2-8位为顺子）500元压库号码（注释：不同连号较之传统连号，其168500元底价为1、2、3、4、5、6作为连号码端；601000元底价为1、2、3、8、9、0作为连号码端，压、 限。库号最高上限888元）。具体详情请联系归属渠道的销售客户经理；\r\n4.   福手放1星奖励一次奖励金额50元；2星奖励一次奖励金额50元；3-5星奖励一次奖励金额40元；6-10星奖励一次奖励金额30元；11以上一次奖励金额20元（烽火奇缘使用798元底价进行提成计算）；\r\n5.   若客户选择中途退款，已经报名的福手不能再进行领取，其团队成员原基础提成正常领取不受影响；\r\n6.   活动具体安排请各地市通过邮件形式全员通知；\r\n7.   该活动不与其他活动同享叠加。","publishTime":1533813177000,"rule":null,"status":"1","creator":null,"createTime":1533813177000,"updateTime":1533813177000,"startTime":1533830400000,"currentTime":1533889726103,"activityState":"1"}
     * state : success
     */
    public ValueEntity value;

    /**
     * The sample shows rule and creator as JSON null, so those fields can be null; status and
     * activityState are strings, so compare them with equals, as in "1".equals(activityState), not
     * with ==.
     */
    public static class ValueEntity {
        /**
         * id : 2
         * title : 【8月10-18】锁号报名福手放活动
         * content : 1.   活动时间：8月10-18日，下单后24小时内报名；
         * 2.   8月10-18号下单后，在成功代开户或换机后24小时，请至小程序首页-福手放活动入口进行报名，我们将在3个工作日提出联系您进行核对；
         * 3.   活动福手号码，为恭喜发财、顺子BA号、不同连号（2-8位为顺子）500元压库号码（注释：不同连号较之传统连号，其168500元底价为1、2、3、4、5、6作为连号码端；601000元底价为1、2、3、8、9、0作为连号码端，压、 限。库号最高上限888元）。具体详情请联系归属渠道的销售客户经理；
         * 4.   福手放1星奖励一次奖励金额50元；2星奖励一次奖励金额50元；3-5星奖励一次奖励金额40元；6-10星奖励一次奖励金额30元；11以上一次奖励金额20元（烽火奇缘使用798元底价进行提成计算）；
         * 5.   若客户选择中途退款，已经报名的福手不能再进行领取，其团队成员原基础提成正常领取不受影响；
         * 6.   活动具体安排请各地市通过邮件形式全员通知；
         * 7.   该活动不与其他活动同享叠加。
         * publishTime : 1533813177000
         * rule : null
         * status : 1
         * creator : null
         * createTime : 1533813177000
         * updateTime : 1533813177000
         * startTime : 1533830400000
         * currentTime : 1533889726103
         * activityState : 1
         */
        public int id;
        public String title;
        /**
         * Holds the whole rules text in one string with embedded \r\n breaks, as the sample shows,
         * so a view must keep those breaks to show the numbered lines separately.
         */
        public String content;
        public long publishTime;
        public String rule;
        public String status;
        public String creator;
        public long createTime;
        public long updateTime;
        public long startTime;
        /**
         * startTime and currentTime come from the same response, so startTime - currentTime stays
         * in the payload's own units; a negative result means currentTime is already past
         * startTime.
         */
        public long currentTime;
        public String activityState;

    }
}
