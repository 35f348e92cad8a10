package lorlarix.bg.cn.com.ylyy.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of the 27-question nutrition quiz: name is the question shown on the card, question
 * holds the answer ("yes", "no", or "" while unanswered).
 */
public class SwipeCardBean {

    private String name;
    private String question;

    public SwipeCardBean(String name) {
        this.name = name;
        this.question = "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * The cards lie in a stack whose top is the last element, so question 1 is at index 26 and
     * question 27 at index 0 (MeasurementAllActivity reads question k at size - k).
     */
    public static List<SwipeCardBean> initDatas() {
        String[] questions = new String[]{
                "在光线暗的地方（傍晚、夜里），你看东西是否模糊、眼睛要很久才能适应？",
                "你的皮肤是否干燥、粗糙，或手臂、大腿上有小疙瘩？",
                "你是否经常节食、挑食，或一日三餐不规律？",
                "你是否吸烟，或经常吸到二手烟？",
                "你刷牙时是否经常牙龈出血？",
                "你是否经常饮酒？",
                "你是否常吃精白米面，很少吃粗粮、杂豆？",
                "你是否常感到手脚发麻、腿脚无力？",
                "你是否经常口角发炎、开裂（烂嘴角）？",
                "你是否经常舌头红肿疼痛，或口腔溃疡反复发作？",
                "你的鼻翼两侧或脸上是否经常发红、油腻、脱皮屑？",
                "你是否记忆力变差，常常精神不集中或情绪低落？",
                "你是否有贫血，或经常脸色苍白、头晕？",
                "你是否食欲不好，吃东西觉得没有味道？",
                "你身上的小伤口是否愈合得很慢？",
                "你是否经常在夜里腿抽筋？",
                "你是否很少吃瘦肉、鱼和动物肝脏？",
                "你的指甲是否薄脆、易断，或中间凹陷像小勺子？",
                "你是否容易感冒、生病，抵抗力较差？",
                "你是否经常吃甜食、喝含糖饮料？",
                "你是否吃素，不吃或很少吃肉、蛋、奶？",
                "你是否长期服用药物（如胃药、利尿药、降糖药）？",
                "你是否经常感到眼睛干涩？",
                "你是否很少吃新鲜蔬菜和水果？",
                "你是否长期工作压力大，或经常熬夜？",
                "你是否经常感到疲倦乏力、容易累？",
                "你是否很少喝牛奶、吃奶制品，平时也很少晒太阳？"
        };
        List<SwipeCardBean> list = new ArrayList<>();
        for (int i = questions.length - 1; i >= 0; i--) {
            list.add(new SwipeCardBean(questions[i]));
        }
        return list;
    }
}
