/*
 * Shows a fixed catalogue of assistant prompt templates, grouped by category, in a vertical list.
 * getList builds the catalogue in memory on each call: each MessageBean pairs a category name with
 * a list of ChatStr entries. Each entry holds three strings: a label joined to a role instruction
 * by an underscore, a greeting with example requests, and a short description. onCreateViewLazy
 * binds the views, attaches a MessageAdapter to the RecyclerView, and adds an ItemTopDecoration
 * that labels each position with the category name at the same index of getList. The presenter
 * adds no behaviour.
 */
package com.meldafen.hychatapp.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.mvp.LifecyclePresenter;
import com.pelnetro.mvp.MvpLazyFragment;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

@ContentLayout(R.layout.fragment_msg)
public class MsgFragment extends MvpLazyFragment<MsgFragment.Presenter> {

    /**
     * Filled by ButterKnife.bind in onCreateViewLazy, so it is null until that call has run.
     */
    @BindView(R.id.recycler_msg)
    RecyclerView chatRecycler;


    /**
     * Created in onCreateViewLazy, so it stays null until the lazy view has been built.
     */
    public MessageAdapter mAdapter;


    /**
     * Stores an empty Bundle as the arguments; nothing in this class reads them back.
     */
    public static MsgFragment newInstance() {
        Bundle args = new Bundle();
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns a new, empty Presenter each time the base class asks for one.
     */
    @Override
    protected MsgFragment.Presenter createPresenter(Bundle savedInstanceState) {
        return new Presenter();
    }
    /**
     * Builds a brand-new list of eight categories on every call, allocating all beans and strings
     * again. onCreateViewLazy calls it three times, and getTag calls it once per lookup. Because
     * the tag lookup indexes this list by adapter position, the adapter's items must keep the same
     * order and count as this list.
     */
    private List<MessageBean> getList(){
        List<MessageBean> beanList=new ArrayList<>();
            // The second argument of each ChatStr is the greeting text; embedded newlines split
            // its lines.
            List<MessageBean.ChatStr> chatStrList = new ArrayList<>();
            chatStrList.add(new MessageBean.ChatStr(
                    "宣传文案_请做为一名资深的文案写作专家",
                    "您好，我可以帮助您撰写各种文案，你可以这么要求我：" +
                            "请帮我编写一篇1000字左右的关于庐山美丽景色的宣传文案。",
                    "撰写各类文案，如：营销文案、总结。。。"
            ));
            chatStrList.add(new MessageBean.ChatStr(
                    "短视频脚本_请做为一名资深的短视频脚本专家",
                    "您好，我可以帮助您编写各种短视频脚本 ，你可以这么要求我：\n" +
                            "请帮我编写一个不超过100字的关于火锅 的短视频脚本。",
                    "撰写短视频和直播脚本"
            ));
            chatStrList.add(new MessageBean.ChatStr(
                    "生成图片_请做为一名资深的图片提示词专家",
                    "您好，我可以根据你的文字要求生成各种您需要的图片，你可以这么要求我：\n" +
                            "蓝蓝的天空白云漂过！这杭州的西湖真美！！",
                    "根据文字描述生成图片"
            ));
            chatStrList.add(new MessageBean.ChatStr(
                    "生成视频_请做为一名资深的图片提示词专家",
                    "您好，我可以根据你的文字要求生成各种您需要的短视频，\n" +
                            "温馨提示：您输入的短视频要求，一个片段请明确用逗号、句号、分号、感叹号分隔，以便更好的为您生成适合的短视频。\n" +
                            "你可以这么要求我：\n" +
                            "一个女孩来到了海边，她一抬头就看到了一艘游艇正在海面上行驶！一群游客正在海里畅快的游泳。天空晴朗，白云从头顶飘过，她心里想着，如果我的那个白马王子能现在出现就好了。！",
                    "根据文字描述生成短视频"
            ));
            chatStrList.add(new MessageBean.ChatStr(
                    "广告创意_请做为一名资深的广告专家",
                    "您好，我可以帮您提供各种广告创意，您可以这么要求我：\n" +
                            "我现在想宣传我的火锅店，请帮我提供一下5条宣传广告语！！",
                    "给您提供各类广告创意"
            ));
        // The category name is the second constructor argument, and getTag returns it. This first
        // category sits at position 0 and holds five entries.
        beanList.add(
                new MessageBean(chatStrList,
                        "文案制作"

                )
        );

            // Each category gets its own list, so no entry is shared between categories.
            List<MessageBean.ChatStr> chatStrList1=new ArrayList<>();
            chatStrList1.add(new MessageBean.ChatStr(
                    "关键词挖掘_请做为一名资深的大数据分析专家",
                    "您好，我可以根据你的要求帮您挖掘各类关键词，以便 于您了解客户的需求。\n" +
                            "比如：\n" +
                            "我现在想创业，最近一个月最热门的关键词是哪些？同时给我一些建议，这些关键词对应的可以做哪些业务？\n" +
                            "我现在要做一个情感类的APP,请提供一下当前关于情感最热门的关键词。",
                    "挖掘客户喜欢搜索的关键词"
            ));
            chatStrList1.add(new MessageBean.ChatStr(
                    "问题挖掘_请做为一名资深的网络推广专家",
                    "您好，我可以帮您挖掘客户的各种提问，以便 于您了解客户的真实需求，您可以这么要求我：\n" +
                            "关于情感方面，客户会在网上提哪些问题？",
                    "挖掘客户的提问以便了解客户的需求"
            ));
            chatStrList1.add(new MessageBean.ChatStr(
                    "产品分析_请做为一名资深的产品设计专家",
                    "您好，我可以帮您分析产品的客户群体，产品的可行性，市场情况。。。等所有的产品分析，您可以这么要求我：\n" +
                            "我做了一款情感类的app，功能有xxxx，请帮我做一下SWOT分析，同时分析下哪些客户群会使用这款app。",
                    "用于竞品分析、产品分析"
            ));
            chatStrList1.add(new MessageBean.ChatStr(
                    "客群分析_请做为一名资深的市场专家",
                    "您好，我可以帮您分析客户群体，你可以这么要求我：\n" +
                            "我做了一款情感类的APP，功能有xxxx，请问，这款APP的客户群体有哪些？",
                    "用于分析潜在客户群体，挖掘目标客户"
            ));
            chatStrList1.add(new MessageBean.ChatStr(
                    "推广渠道_请做为一名资深的网络推广专家",
                    "您好，我可以帮您提供推广渠道，你可以这么要求我：\n" +
                            "我做了一款 情感类APP，请问我怎么推广？有哪些渠道可以推广？请告诉我具体的推广方法？谢谢！",
                    "可提供适合产品推广的渠道及渠道推广方法"
            ));
        // Position 1, with five entries.
        beanList.add(
                new MessageBean(chatStrList1,
                        "市场分析"

                )
        );
            List<MessageBean.ChatStr> chatStrList2=new ArrayList<>();
            chatStrList2.add(new MessageBean.ChatStr(
                    "股票基金_请做为一名资深的股票投资理财专家",
                    "您好，我可以为您提供股票和各类理财的知识。\n" +
                            "比如：\n" +
                            "怎么筛选基本面好的股票？\n" +
                            "到底是购买股票 还是基金好?\n" +
                            "顶背离和底背离怎么查看？\n" +
                            "用什么技术指标判断一支股票7日内会涨？",
                    "利用AI的庞大知识库为您的股票基金投资提供建议"
            ));
            // Position 2; a category may hold a single entry, as here.
            beanList.add(
                    new MessageBean(chatStrList2,
                            "投资理财"

                    )
            );
            List<MessageBean.ChatStr> chatStrList3=new ArrayList<>();
            chatStrList3.add(new MessageBean.ChatStr(
                    "婚姻家庭_请做为一名资深的婚姻家庭专家",
                    "您好，我可以为您的婚姻、家庭、感情答疑解惑。\n" +
                            "比如 \n" +
                            "我是一名30岁的大龄女孩，现在没有找到自己适合的男朋友，但家里总催婚，怎么办？",
                    "这里可以为您的婚姻、家庭、感情提供帮助"
            ));
            // Position 3, a one-entry category.
            beanList.add(
                    new MessageBean(
                            chatStrList3,"情感&心理"
                    )
            );
            List<MessageBean.ChatStr> chatStrList4=new ArrayList<>();
            chatStrList4.add(new MessageBean.ChatStr(
                    "学业规划_请做为一名资深的教育专家",
                    "您好，我可以为您的学业规划答疑解惑。\n" +
                            "比如：\n" +
                            "现在小孩是读职业高中还是普高好?\n" +
                            "现在上大学学什么专业有前途?\n" +
                            "学汽车维修专业有前途吗？",
                    "这里可以为您的学业规划助力！"
            ));
            chatStrList4.add(new MessageBean.ChatStr(
                    "就业职场_请做为一名资深的职场规划专家",
                    "您好，我可以为您的就业和职场上遇到的问题提供帮助。\n" +
                            "比如：\n" +
                            "我学xxx专业，应该找什么工作有前途？需要掌握哪些技能才能进入这些相关的行业？\n" +
                            "我刚进入职场，我怎么和同事相处？",
                    "就业和职场上的问题这里可以解答！"
            ));
            // Position 4, with two entries.
            beanList.add(
                    new MessageBean(
                            chatStrList4,
                            "升学就业"
                    )
            );
            List<MessageBean.ChatStr> chatStrList5=new ArrayList<>();
            chatStrList5.add(new MessageBean.ChatStr(
                    "编写程序_请做为一名资深的程序员",
                    "您好，我可以根据您的要求编写各种程序代码。\n" +
                            "比如 ：\n" +
                            "请用python给我编写一个选择股票的代码，要求代码能筛选7日内能涨的股票。",
                    "这里可以为您编写程序、修改BUG"
            ));
            // Position 5, a one-entry category.
            beanList.add(
                    new MessageBean(
                            chatStrList5,
                            "编程"
                    )
            );

            List<MessageBean.ChatStr> chatStrList6=new ArrayList<>();
            chatStrList6.add(new MessageBean.ChatStr(
                    "英语学习_请做为一名资深的英语教育专家",
                    "您好，你可以跟我互动学习英语。\n" +
                            "比如 ：\n" +
                            "what is your name?请翻译这句话 \n" +
                            "请用英语告诉我，我坐飞机去北京，这句话怎么翻译。",
                    "这里可以互动学习英语"
            ));
            chatStrList6.add(new MessageBean.ChatStr(
                    "学习编程_请做为一名资深的程序员",
                    "您好，我可以很快教会您编程。\n" +
                            "您可以这么问我：\n" +
                            "我现在想学习python，怎么开始？\n" +
                            "python怎么打印 一个，Hello world\n" +
                            "Python怎么定义变量？\n" +
                            "Python的判断语句 怎么写？\n" +
                            "Python的循环语句 怎么写？",
                    "这里可以快速教会您编写程序"
            ));
            // Position 6, with two entries.
            beanList.add(
                    new MessageBean(
                            chatStrList6,
                            "学习园地"
                    )
            );

            List<MessageBean.ChatStr> chatStrList7=new ArrayList<>();
            chatStrList7.add(new MessageBean.ChatStr(
                    "起名取名_请做为一名资深的姓名学大师",
                    "您好，我可以根据您的需求为您起名取名。\n" +
                            "比如 ：\n" +
                            "公历2017年04月24日，正好是农历2017年03月28日，下午16时出生于北京的女孩，请问他的十二生肖是什么？星座是什么？五行是什么情况？她姓xxx,请根据他的五行情况给出十个名字，谢谢。\n" +
                            "我现在要开一家火锅店，请给我起一个三个字容易 记的名字，比如xxxx，是我喜欢的名字可以参考 。",
                    "个人公司都可通过这里起名取名"
            ));
            chatStrList7.add(new MessageBean.ChatStr(
                    "点菜吃饭_请做为一名资深的美食专家",
                    "您好，我可以为您建议您喜欢的菜肴。\n" +
                            "比如\n" +
                            "我朋友是xxx人，请帮我提供几样 他家乡的本地菜？",
                    "这里让您吃得满意！招待客人更贴心！"
            ));
            // Position 7, the last category; any later position is past the end of the list.
            beanList.add(
                    new MessageBean(
                            chatStrList7,
                            "生活工具"
                    )
            );
        // Fixed order: 0 文案制作, 1 市场分析, 2 投资理财, 3 情感&心理, 4 升学就业, 5 编程, 6 学习园地, 7 生活工具.
        return beanList;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState, boolean isPrepared) {
        super.onCreateViewLazy(savedInstanceState, isPrepared);
        // Reads the root view that the base class holds for this fragment; the binding below looks
        // up its children.
        View view = getContentView();
        // Must run before chatRecycler is used on the following lines, or those calls throw a
        // NullPointerException on the unbound field.
        ButterKnife.bind(this, view);
        // The adapter receives the item layout and an initial copy of the catalogue.
        mAdapter = new MessageAdapter(R.layout.item_message, getList());
        // A default LinearLayoutManager lays the categories out top to bottom.
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        chatRecycler.setLayoutManager(manager);
        chatRecycler.setAdapter(mAdapter);
        // Replaces the adapter data with another freshly built list of the same eight categories,
        // so adapter positions still match getList indexes.
        mAdapter.setList(getList());
        // The decoration needs a listener to supply a label for each position. The listener is set
        // before the decoration is added to the RecyclerView.
        ItemTopDecoration decoration=new ItemTopDecoration(getContext());

        decoration.setListener(new ItemTopDecoration.TagListener() {
            @Override
            public String getTag(int position) {
                // Maps an adapter position to its category name; for example, position 2 yields
                // 投资理财 and position 7 yields 生活工具. A position of 8 or more makes get throw
                // IndexOutOfBoundsException, since the list has exactly eight entries.
                return getList().get(position).getName();
            }
        });
        // From here on, the RecyclerView asks the listener for tags while laying out items.
        chatRecycler.addItemDecoration(decoration);
        // Sets the same catalogue contents once more after the decoration is attached, so the list
        // and its labels come from identical data.
        mAdapter.setList(getList());
    }


    /**
     * A non-static inner class, so each Presenter keeps a reference to the MsgFragment instance
     * that created it. The empty body means all behaviour comes from LifecyclePresenter.
     */
    class Presenter extends LifecyclePresenter<MsgFragment> {
    }


}
